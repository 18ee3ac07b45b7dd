/*
 * Pairs an integer status with a mutable list of supporter records that callers can add to.
 */
package com.pro.betaggn.network.timeline

data class HomepageSupportersDataClass(
    val status: Int,
    val data: MutableList<HomepageSupportersData>
)
