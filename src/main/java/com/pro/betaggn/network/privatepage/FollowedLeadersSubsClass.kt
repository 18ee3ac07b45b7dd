/*
 * Holds a TotalLeaders count beside a LeadersList list; nothing ties that count to the list size.
 */
package com.pro.betaggn.network.privatepage

open class FollowedLeadersSubsClass(
    var TotalLeaders: Int,
    var list: List<LeadersList>
)
