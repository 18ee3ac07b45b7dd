/*
 * Pairs an integer status with a list of UserGuestList entries.
 */
package com.pro.betaggn.network.events

data class UserEventGuestListData(val status: Int, val data : List<UserGuestList>)
