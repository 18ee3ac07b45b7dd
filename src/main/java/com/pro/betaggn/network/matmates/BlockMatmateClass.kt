/*
 * Pairs a mutable status code with a read-only BlockData list.
 */
package com.pro.betaggn.network.matmates

data class BlockMatmateClass(
    var status: Int,
    val data: List<BlockData>
)
