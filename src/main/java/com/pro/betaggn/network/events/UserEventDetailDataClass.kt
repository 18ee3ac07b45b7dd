/*
 * Pairs an integer status with a read-only list of UserEventDetailList entries.
 */
package com.pro.betaggn.network.events

data class UserEventDetailDataClass(
    val status: Int,
    val data: List<UserEventDetailList>
)
