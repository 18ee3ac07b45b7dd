/*
 * Pairs an integer status with a list of UserVideosList entries; as a data class, equality
 * compares both values.
 */
package com.pro.betaggn.network.userpage

data class UserVideosDataClass(
    val status: Int,
    val data: List<UserVideosList>
)
