/*
 * Pairs an integer status with a list of FindLeaderList entries; equality compares both fields.
 */
package com.pro.betaggn.network.privatepage

data class FindLeaderDataClass(
    val status: Int,
    val data: List<FindLeaderList>
)
