/*
 * Open holder of a reassignable GuestSupportersList list, shaped like
 * EventGuestSupportersListSubsClass but a distinct type.
 */
package com.pro.betaggn.network.privatepage

open class EventGuestSearchSupportersListSubsClass(
    var list: List<GuestSupportersList>
)
