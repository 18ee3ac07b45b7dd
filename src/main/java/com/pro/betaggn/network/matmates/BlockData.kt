/*
 * Names a group, a stored count and its AllMatesList entries, compared by value.
 */
package com.pro.betaggn.network.matmates

data class BlockData(
    val name: String,
    val totalblockmymatmates: Int,
    val myblockmatmates: List<AllMatesList>
)
