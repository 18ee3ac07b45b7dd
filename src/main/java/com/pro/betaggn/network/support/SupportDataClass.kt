/*
 * Wraps an integer status with a list of SupportData records.
 */
package com.pro.betaggn.network.support

data class SupportDataClass(
    val status:Int,
    val data: List<SupportData>
)
