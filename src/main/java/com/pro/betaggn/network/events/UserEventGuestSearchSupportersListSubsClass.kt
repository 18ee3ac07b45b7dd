/*
 * Open holder for a list of UserGuestSupportersList items; the list reference can be reassigned.
 */
package com.pro.betaggn.network.events

open class UserEventGuestSearchSupportersListSubsClass(var list: List<UserGuestSupportersList>)
