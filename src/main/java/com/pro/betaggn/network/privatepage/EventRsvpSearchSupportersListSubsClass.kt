/*
 * Same shape as EventRsvpSupportersListSubsClass, but a distinct type, so one cannot stand in for
 * the other.
 */
package com.pro.betaggn.network.privatepage

open class EventRsvpSearchSupportersListSubsClass(
    var list: List<RsvpSupportersList>
)
