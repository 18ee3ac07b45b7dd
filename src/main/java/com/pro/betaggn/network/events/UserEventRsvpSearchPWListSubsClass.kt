/*
 * Open wrapper with one reassignable list of UserRsvpPWList, the same element type
 * UserEventRsvpPWListSubsClass holds.
 */
package com.pro.betaggn.network.events

open class UserEventRsvpSearchPWListSubsClass (
    var list: List<UserRsvpPWList>
)
