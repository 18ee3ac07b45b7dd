/*
 * Open wrapper around one reassignable reference to a read-only list of RsvpSupportersList.
 */
package com.pro.betaggn.network.privatepage

open class EventRsvpSupportersListSubsClass(
    var list: List<RsvpSupportersList>
)
