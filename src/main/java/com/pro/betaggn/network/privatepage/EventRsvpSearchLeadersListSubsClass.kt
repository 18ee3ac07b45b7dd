/*
 * Same shape as EventRsvpLeadersListSubsClass, but a distinct type, so one cannot stand in for the
 * other.
 */
package com.pro.betaggn.network.privatepage

open class EventRsvpSearchLeadersListSubsClass(
    var list: List<RsvpLeadersList>
)
