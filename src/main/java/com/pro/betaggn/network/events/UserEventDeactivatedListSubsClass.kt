/*
 * Wraps a reassignable list of UserEventList entries, with no other fields.
 */
package com.pro.betaggn.network.events

open class UserEventDeactivatedListSubsClass(
    var list: List<UserEventList>

)
