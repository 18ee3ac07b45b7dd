/*
 * Holds a TotalLeaders count and a LeadersList list, both reassignable after construction.
 */
package com.pro.betaggn.network.privatepage

open class FollowedSearchLeadersSubsClass(
    var TotalLeaders: Int,
    var list: List<LeadersList>
)
