/*
 * Open wrapper around one reassignable reference to a read-only list of RsvpList.
 */
package com.pro.betaggn.network.privatepage

open class EventRsvpListSubsClass(
    var list: List<RsvpList>
)
