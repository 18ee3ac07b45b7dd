/*
 * Immutable pairing of an Int status with a UserRsvpPWList list; data class supplies equality and
 * copy.
 */
package com.pro.betaggn.network.events

data class UserEventRsvpPWListData (
    val status : Int,
    val data : List<UserRsvpPWList>
)
