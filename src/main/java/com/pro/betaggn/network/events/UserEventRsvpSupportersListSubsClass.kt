/*
 * Open wrapper whose single property is a reassignable read-only list of UserRsvpSupportersList.
 */
package com.pro.betaggn.network.events

open class UserEventRsvpSupportersListSubsClass (
    var list: List<UserRsvpSupportersList>
)
