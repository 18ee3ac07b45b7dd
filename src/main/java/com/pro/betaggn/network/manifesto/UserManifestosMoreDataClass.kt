/*
 * Pairs an integer status with a list of UserManifestosMoreList entries.
 */
package com.pro.betaggn.network.manifesto

data class UserManifestosMoreDataClass (
    val status: Int,
    val data: List<UserManifestosMoreList>
)
