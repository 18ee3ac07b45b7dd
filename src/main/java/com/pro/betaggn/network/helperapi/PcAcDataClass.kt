/*
 * Pairs an integer status with a list of PcAcData values, with value equality.
 */
package com.pro.betaggn.network.helperapi

data class PcAcDataClass(
    val status: Int,
    val data: List<PcAcData>
)
