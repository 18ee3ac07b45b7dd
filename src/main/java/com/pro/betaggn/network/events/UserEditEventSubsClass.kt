/*
 * Wraps a reassignable list of UserEditEventList entries, with no other fields.
 */
package com.pro.betaggn.network.events

open class UserEditEventSubsClass(
    var list: List<UserEditEventList>

)
