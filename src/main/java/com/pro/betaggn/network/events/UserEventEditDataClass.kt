/*
 * Pairs an integer status with a list of UserEditEventList entries.
 */
package com.pro.betaggn.network.events

data class UserEventEditDataClass(val status: Int,val data:List<UserEditEventList>)
