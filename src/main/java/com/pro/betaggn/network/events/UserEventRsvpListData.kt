/*
 * Immutable pairing of an Int status with a UserRsvpList list; data class supplies equality and
 * copy.
 */
package com.pro.betaggn.network.events

data class UserEventRsvpListData (
    val status : Int,
    val data : List<UserRsvpList>
)
