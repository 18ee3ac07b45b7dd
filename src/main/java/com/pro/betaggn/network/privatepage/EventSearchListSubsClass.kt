/*
 * Open wrapper around one reassignable reference to a read-only list of EventList.
 */
package com.pro.betaggn.network.privatepage

open class EventSearchListSubsClass(
    var list: List<EventList>
)
