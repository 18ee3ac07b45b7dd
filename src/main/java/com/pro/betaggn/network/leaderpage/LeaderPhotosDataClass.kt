/*
 * Pairs an integer status with a list of photo entries.
 */
package com.pro.betaggn.network.leaderpage

data class LeaderPhotosDataClass (
    val status: Int,
    val data: List<LeaderPhotosData>

)
{
}
