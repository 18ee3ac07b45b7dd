package com.pro.betaggn.network.privatepage

/**
 * Pairs an integer status with a read-only list of GuestSupportersList entries.
 */
data class EventGuestSupportersListData(
    val status: Int,
    val data: List<GuestSupportersList>
)
