/*
 * Pairs an integer status with a list of UserManifestosList entries, and as a data class it gets
 * value equality and copy.
 */
package com.pro.betaggn.network.manifesto

data class UserManifestosDataClass(
    val status: Int,
    val data: List<UserManifestosList>
)
