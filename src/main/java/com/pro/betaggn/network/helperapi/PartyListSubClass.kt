/*
 * Holds a reassignable list of Partylist entries in an open class that subclasses may extend.
 */
package com.pro.betaggn.network.helperapi

open class PartyListSubClass(
    var list: List<Partylist>
)
