/*
 * Open holder of a reassignable GuestPWList list, shaped like EventGuestPWListSubsClass but a
 * distinct type.
 */
package com.pro.betaggn.network.privatepage

open class EventGuestSearchPWListSubsClass(
    var list: List<GuestPWList>
)
