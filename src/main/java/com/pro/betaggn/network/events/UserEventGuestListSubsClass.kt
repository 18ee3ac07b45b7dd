/*
 * Open holder for a list of UserGuestList items; the list reference can be reassigned.
 */
package com.pro.betaggn.network.events

open class UserEventGuestListSubsClass(var list: List<UserGuestList>)
