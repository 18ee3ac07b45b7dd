/*
 * Pairs an integer status with a list of PoliticalList entries, with value equality.
 */
package com.pro.betaggn.network.helperapi

data class PoliticalDataClass(
    val status: Int,
    val data: List<PoliticalList>
)
