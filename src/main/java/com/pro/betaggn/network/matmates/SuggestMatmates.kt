/*
 * Same shape as SentMatmates: a status Int plus AllMatesList entries, compared by value.
 */
package com.pro.betaggn.network.matmates

data class SuggestMatmates(
    val status: Int,
    val data: List<AllMatesList>
)
