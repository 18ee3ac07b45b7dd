/*
 * Open wrapper whose single property is a reassignable read-only list of UserRsvpLeadersList.
 */
package com.pro.betaggn.network.events

open class UserEventRsvpLeadersListSubsClass (
    var list: List<UserRsvpLeadersList>
)
