/*
 * Another wrapper with one reassignable list of EventList records, shaped like the others.
 */
package com.pro.betaggn.network.privatepage

open class EventOtherListSubsClass(
        var list: List<EventList>
)
