/*
 * Wraps a mutable list of EventList entries as the only field of an open class.
 */
package com.pro.betaggn.network.privatepage

open class EventDeactivatedListSubsClass (var list: List<EventList>)
