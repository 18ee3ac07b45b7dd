/*
 * Mutable, subclassable counterpart of BlockData with the same three fields.
 */
package com.pro.betaggn.network.matmates

open class BlockedMatmateOpenClass(var name: String,var totalblockmymatmates: Int,var myblockmatmates: List<AllMatesList>) {}
