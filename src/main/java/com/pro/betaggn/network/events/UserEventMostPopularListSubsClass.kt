/*
 * Same shape as UserEventListSubsClass: one reassignable list of UserEventList entries.
 */
package com.pro.betaggn.network.events

open class UserEventMostPopularListSubsClass(var list: List<UserEventList>,)
