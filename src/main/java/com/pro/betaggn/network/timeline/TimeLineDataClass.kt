/*
 * Immutable data class pairing an integer status with a list of Data items.
 */
package com.pro.betaggn.network.timeline

data class TimeLineDataClass(
    val status: Int,
    val data: List<Data>

)
