/*
 * Pairs an integer status with a read-only list of EditEventList entries.
 */
package com.pro.betaggn.network.privatepage

data class EventEditDataClass(
    val status: Int,
    val data: List<EditEventList>
)
