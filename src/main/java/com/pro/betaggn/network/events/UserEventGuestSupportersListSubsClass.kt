/*
 * Open holder for a list of UserGuestSupportersList items; the list reference can be reassigned.
 */
package com.pro.betaggn.network.events

open class UserEventGuestSupportersListSubsClass(var list: List<UserGuestSupportersList>)
