/*
 * Immutable value type holding a name, a count, and AllMatesList entries.
 */
package com.pro.betaggn.network.matmates

data class MatmatesData(
    val name: String,
    val totalmymatmates: Int,
    val mymatmates: List<AllMatesList>
)
