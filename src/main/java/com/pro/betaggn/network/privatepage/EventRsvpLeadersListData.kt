/*
 * Immutable pair of an Int status and a list of RsvpLeadersList, compared by value.
 */
package com.pro.betaggn.network.privatepage

data class EventRsvpLeadersListData(
    val status: Int,
    val data: List<RsvpLeadersList>
)
