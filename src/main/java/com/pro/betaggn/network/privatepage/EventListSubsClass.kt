/*
 * Wraps a list of EventList records in one reassignable property.
 */
package com.pro.betaggn.network.privatepage

open class EventListSubsClass(
        var list: List<EventList>
)
