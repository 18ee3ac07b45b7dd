/*
 * Open holder for a list of UserGuestPWList items; the list reference can be reassigned.
 */
package com.pro.betaggn.network.events

open class UserEventGuestPWListSubsClass(var list: List<UserGuestPWList>)
