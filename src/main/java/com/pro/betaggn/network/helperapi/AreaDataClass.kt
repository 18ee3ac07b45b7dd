/*
 * Pairs an integer status with a read-only list of AreaList entries.
 */
package com.pro.betaggn.network.helperapi

data class AreaDataClass(
    val status: Int,
    val data: List<AreaList>
)
