/*
 * Open wrapper whose single property is a reassignable read-only list of UserRsvpList.
 */
package com.pro.betaggn.network.events

open class UserEventRsvpListSubsClass (
    var list: List<UserRsvpList>
)
