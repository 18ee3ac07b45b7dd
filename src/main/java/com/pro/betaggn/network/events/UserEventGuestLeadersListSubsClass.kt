/*
 * Open, mutable holder for a list of UserGuestLeadersList items that subclasses can extend.
 */
package com.pro.betaggn.network.events

open class UserEventGuestLeadersListSubsClass(var list: List<UserGuestLeadersList>)
