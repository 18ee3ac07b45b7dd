/*
 * Holds one reassignable list of UserEventList entries, shaped like the other wrappers.
 */
package com.pro.betaggn.network.events

open class UserEventOtherListSubsClass(var list: List<UserEventList>,)
