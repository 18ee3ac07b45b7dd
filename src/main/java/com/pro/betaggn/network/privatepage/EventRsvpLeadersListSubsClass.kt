/*
 * Open wrapper around one reassignable reference to a read-only list of RsvpLeadersList.
 */
package com.pro.betaggn.network.privatepage

open class EventRsvpLeadersListSubsClass(
    var list: List<RsvpLeadersList>
)
