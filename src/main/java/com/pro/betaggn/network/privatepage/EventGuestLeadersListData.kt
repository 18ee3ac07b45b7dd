/*
 * Pairs an integer status with a read-only list of GuestLeadersList entries.
 */
package com.pro.betaggn.network.privatepage

data class EventGuestLeadersListData(
    val status: Int,
    val data: List<GuestLeadersList>
)
