/*
 * Immutable pair of an Int status and a list of RsvpSupportersList, compared by value.
 */
package com.pro.betaggn.network.privatepage

data class EventRsvpSupportersListData(
    val status: Int,
    val data: List<RsvpSupportersList>
)
