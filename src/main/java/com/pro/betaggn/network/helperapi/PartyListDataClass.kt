/*
 * Pairs an integer status with a list of PPartyData; being a data class, it compares by value.
 */
package com.pro.betaggn.network.helperapi

data class PartyListDataClass(
    val status: Int,
    val data: List<PPartyData>
)
