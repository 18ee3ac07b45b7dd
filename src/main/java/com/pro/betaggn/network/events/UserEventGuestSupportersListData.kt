/*
 * Pairs an integer status with a list of UserGuestSupportersList entries.
 */
package com.pro.betaggn.network.events

data class UserEventGuestSupportersListData(val status: Int, val data : List<UserGuestSupportersList>)
