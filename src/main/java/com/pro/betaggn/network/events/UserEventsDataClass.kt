/*
 * Pairs an integer status with a list of UserEventList entries, compared by value.
 */
package com.pro.betaggn.network.events

data class UserEventsDataClass (val status:Int,val data: List<UserEventList>)
