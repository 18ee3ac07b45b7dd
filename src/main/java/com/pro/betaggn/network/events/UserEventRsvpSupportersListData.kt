/*
 * Immutable pairing of an Int status with a UserRsvpSupportersList list; data class supplies
 * equality and copy.
 */
package com.pro.betaggn.network.events

data class UserEventRsvpSupportersListData (
    val status : Int,
    val data : List<UserRsvpSupportersList>
)
