/*
 * Keeps PartyDataList entries in two separate reassignable lists, Success and Pending.
 */
package com.pro.betaggn.network.helperapi

open class PartyData (
    var Success: List<PartyDataList>,
    var Pending: List<PartyDataList>,
)
