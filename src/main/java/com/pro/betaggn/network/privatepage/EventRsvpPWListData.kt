/*
 * Immutable pair of an Int status and a list of RsvpPWList, compared by value.
 */
package com.pro.betaggn.network.privatepage

data class EventRsvpPWListData(
    val status: Int,
    val data: List<RsvpPWList>
)
