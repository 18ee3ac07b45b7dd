/*
 * Pairs an integer status with a list of LeaderClass entries; equality compares both fields.
 */
package com.pro.betaggn.network.privatepage

data class FollowedLeadersDataClass(
    val status: Int,
    val data: List<LeaderClass>
)
