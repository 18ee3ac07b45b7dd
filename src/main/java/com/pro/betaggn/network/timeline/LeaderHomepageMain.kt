/*
 * Pairs an integer status with a read-only list of MainData items, compared by value.
 */
package com.pro.betaggn.network.timeline

data class LeaderHomepageMain(
    val status: Int,
    val data: List<MainData>
)
