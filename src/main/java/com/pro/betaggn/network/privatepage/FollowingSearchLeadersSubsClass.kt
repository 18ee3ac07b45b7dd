/*
 * Holds a TotalLeaders count and a LeadersList list, both reassignable after construction.
 */
package com.pro.betaggn.network.privatepage

open class FollowingSearchLeadersSubsClass(
    var TotalLeaders: Int,
    var list: List<LeadersList>
)
