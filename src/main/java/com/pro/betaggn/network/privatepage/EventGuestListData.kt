/*
 * Pairs an integer status with a read-only list of GuestList entries.
 */
package com.pro.betaggn.network.privatepage

data class EventGuestListData(
    val status: Int,
    val data: List<GuestList>
)
