/*
 * Pairs an integer status with a list of UserManifestosEditList entries, and as a data class it
 * compares both for equality.
 */
package com.pro.betaggn.network.manifesto

data class UserManifestoEditClass(
    val status: Int,
    val data: List<UserManifestosEditList>
)
