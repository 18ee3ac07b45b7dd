/*
 * Pairs an integer status with a list of followed entries.
 */
package com.pro.betaggn.network.leaderpage

data class LeaderFollowedDataClass(
    val status: Int,
    val data: List<LeaderFollowedData>

)
