/*
 * Open, subclassable holder whose GuestLeadersList list can be reassigned after construction.
 */
package com.pro.betaggn.network.privatepage

open class EventGuestLeadersListSubsClass(
    var list: List<GuestLeadersList>
)
