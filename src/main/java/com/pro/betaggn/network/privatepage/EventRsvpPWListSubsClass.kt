/*
 * Open wrapper around one reassignable reference to a read-only list of RsvpPWList.
 */
package com.pro.betaggn.network.privatepage

open class EventRsvpPWListSubsClass(
    var list: List<RsvpPWList>
)
