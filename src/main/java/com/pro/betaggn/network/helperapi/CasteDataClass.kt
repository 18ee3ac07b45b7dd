/*
 * Pairs an integer status with a read-only list of CasteList entries.
 */
package com.pro.betaggn.network.helperapi

data class CasteDataClass(
    val status: Int,
    val data: List<CasteList>
)
