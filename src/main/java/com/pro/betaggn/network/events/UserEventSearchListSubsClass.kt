/*
 * Open wrapper whose single property is a reassignable read-only list of UserEventList.
 */
package com.pro.betaggn.network.events

open class UserEventSearchListSubsClass (
    var list: List<UserEventList>
)
