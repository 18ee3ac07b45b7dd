/*
 * Wraps one reassignable list of UserEventList entries in an open class.
 */
package com.pro.betaggn.network.events

open class UserEventListSubsClass(var list: List<UserEventList>,)
