/*
 * Open wrapper whose single property is a reassignable read-only list of UserRsvpPWList.
 */
package com.pro.betaggn.network.events

open class UserEventRsvpPWListSubsClass (
    var list: List<UserRsvpPWList>
)
