/*
 * Open, subclassable holder whose GuestList list can be reassigned after construction.
 */
package com.pro.betaggn.network.privatepage

open class EventGuestListSubsClass(
    var list: List<GuestList>
)
