/*
 * Open holder for a list of UserGuestLeadersList items; the list reference can be reassigned.
 */
package com.pro.betaggn.network.events

open class UserEventGuestSearchLeadersListSubsClass(var list: List<UserGuestLeadersList>)
