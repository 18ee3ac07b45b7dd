/*
 * Open holder for a list of UserEventList items; the list reference can be reassigned.
 */
package com.pro.betaggn.network.events

open class UserEventLeaderListSubsClass(var list: List<UserEventList>)
