/*
 * Immutable value pairing an integer status with a list of AllMatesList entries.
 */
package com.pro.betaggn.network.matmates

data class PendingMatmates(
    val status: Int,
    val data: List<AllMatesList>
)
