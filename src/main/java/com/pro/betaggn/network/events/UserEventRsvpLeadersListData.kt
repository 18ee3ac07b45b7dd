package com.pro.betaggn.network.events

/**
 * Immutable pairing of an Int status with a UserRsvpLeadersList list; data class supplies equality
 * and copy.
 */
data class UserEventRsvpLeadersListData (
    val status : Int,
    val data : List<UserRsvpLeadersList>
)
