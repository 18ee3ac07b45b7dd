/*
 * Open holder of a reassignable GuestLeadersList list, shaped like EventGuestLeadersListSubsClass
 * but a distinct type.
 */
package com.pro.betaggn.network.privatepage

open class EventGuestSearchLeadersListSubsClass(
    var list: List<GuestLeadersList>
)
