/*
 * Pairs an integer status with a list of PcData values, compared by value.
 */
package com.pro.betaggn.network.helperapi

data class PcDataClass(
    val status: Int,
    val data: List<PcData>
)
