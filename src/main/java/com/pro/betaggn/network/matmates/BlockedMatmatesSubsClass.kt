/*
 * Wraps a list of BlockedMatmateOpenClass groups in one mutable holder.
 */
package com.pro.betaggn.network.matmates

open class BlockedMatmatesSubsClass(var list: List<BlockedMatmateOpenClass>) {}
