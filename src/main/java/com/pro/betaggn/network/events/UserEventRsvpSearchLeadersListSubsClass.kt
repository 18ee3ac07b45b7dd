/*
 * Open wrapper with one reassignable list of UserRsvpLeadersList, the same element type
 * UserEventRsvpLeadersListSubsClass holds.
 */
package com.pro.betaggn.network.events

open class UserEventRsvpSearchLeadersListSubsClass (
    var list: List<UserRsvpLeadersList>
)
