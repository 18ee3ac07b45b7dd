/*
 * Immutable pair of an Int status and a list of RsvpList, compared by value.
 */
package com.pro.betaggn.network.privatepage

data class EventRsvpListData(
    val status: Int,
    val data: List<RsvpList>
)
