/*
 * Pairs an integer status with a list of PartyData, with equality decided by field values.
 */
package com.pro.betaggn.network.helperapi

data class PartyWrkrDataClass(
    val status: Int,
    val data: List<PartyData>
)
