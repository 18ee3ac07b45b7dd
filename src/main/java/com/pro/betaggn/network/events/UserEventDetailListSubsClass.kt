/*
 * Wraps a reassignable list of UserEventDetailList items in an open, subclassable holder.
 */
package com.pro.betaggn.network.events

open class UserEventDetailListSubsClass(
    var list: List<UserEventDetailList>
)
