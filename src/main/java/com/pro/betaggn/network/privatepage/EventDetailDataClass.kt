/*
 * Pairs an integer status with EventDetailList entries, compared by value as a data class.
 */
package com.pro.betaggn.network.privatepage

data class EventDetailDataClass(val status: Int, val data: List<EventDetailList>)
