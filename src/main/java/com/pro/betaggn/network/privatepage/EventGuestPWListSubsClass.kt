/*
 * Open, subclassable holder whose GuestPWList list can be reassigned after construction.
 */
package com.pro.betaggn.network.privatepage

open class EventGuestPWListSubsClass(
    var list: List<GuestPWList>
)
