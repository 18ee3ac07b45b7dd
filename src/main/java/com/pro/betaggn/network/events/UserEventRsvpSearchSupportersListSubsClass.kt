/*
 * Open wrapper with one reassignable list of UserRsvpSupportersList, the same element type
 * UserEventRsvpSupportersListSubsClass holds.
 */
package com.pro.betaggn.network.events

open class UserEventRsvpSearchSupportersListSubsClass (
    var list: List<UserRsvpSupportersList>
)
