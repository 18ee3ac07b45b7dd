/*
 * Same shape as EventRsvpPWListSubsClass, but a distinct type, so one cannot stand in for the
 * other.
 */
package com.pro.betaggn.network.privatepage

open class EventRsvpSearchPWListSubsClass(
    var list: List<RsvpPWList>
)
