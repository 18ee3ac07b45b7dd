/*
 * Pairs an integer status with a list of following entries.
 */
package com.pro.betaggn.network.leaderpage

data class LeaderFollowingDataClass (

    val status: Int,
    val data: List<LeaderFollowingData>
    
    )
{
}
