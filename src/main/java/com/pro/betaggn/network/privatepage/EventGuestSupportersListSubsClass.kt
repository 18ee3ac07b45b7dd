package com.pro.betaggn.network.privatepage

/**
 * Open, subclassable holder whose GuestSupportersList list can be reassigned after construction.
 */
open class EventGuestSupportersListSubsClass(
    var list: List<GuestSupportersList>

)
