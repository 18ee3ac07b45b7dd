/*
 * Pairs an integer status with a list of EventList entries; data-class equality compares both.
 */
package com.pro.betaggn.network.privatepage

data class EventsDataClass(
    val status: Int,
    val data: List<EventList>
)
