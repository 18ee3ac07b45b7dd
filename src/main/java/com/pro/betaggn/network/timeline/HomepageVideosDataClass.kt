/*
 * Pairs an integer status with a mutable list of video records that callers can add to.
 */
package com.pro.betaggn.network.timeline

data class HomepageVideosDataClass(
    val status: Int,
    val data: MutableList<HomepageVideosData>
)
