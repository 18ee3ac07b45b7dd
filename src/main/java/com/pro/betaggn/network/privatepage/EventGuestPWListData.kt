/*
 * Pairs an integer status with a read-only list of GuestPWList entries.
 */
package com.pro.betaggn.network.privatepage

data class EventGuestPWListData(
    val status: Int,
    val data: List<GuestPWList>
)
