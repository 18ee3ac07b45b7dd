/*
 * Has the same single-list shape as EventListSubsClass and holds EventList records.
 */
package com.pro.betaggn.network.privatepage

open class EventMostPopularListSubsClass(
        var list: List<EventList>
)
