/*
 * Pairs an integer status with a list of LoginUserVideosList entries; as a data class, equality
 * compares both values.
 */
package com.pro.betaggn.network.videos

data class LoginUserVideosClass(
    val status: Int,
    val data: List<LoginUserVideosList>
)
