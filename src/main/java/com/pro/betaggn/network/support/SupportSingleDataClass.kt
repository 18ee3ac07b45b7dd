/*
 * Wraps an integer status with a list of SupportSingleData entries.
 */
package com.pro.betaggn.network.support

data class SupportSingleDataClass(
    val status: Int,
    val data: List<SupportSingleData>
)
