/*
 * Pairs a status Int with AllMatesList entries, and as a data class it compares by value.
 */
package com.pro.betaggn.network.matmates

data class SentMatmates(
val status: Int,
val data: List<AllMatesList>
)
