/*
 * Keeps two separate reassignable lists of PartyDataList, successlist and pendinglist, in one open
 * holder.
 */
package com.pro.betaggn.network.helperapi

open class PartyWrksSubclass(
    var successlist: List<PartyDataList>,
    var pendinglist: List<PartyDataList>
)
