/*
 * Pairs a mutable status code with a read-only MatmatesData list.
 */
package com.pro.betaggn.network.matmates

data class AllMatmatesClass(
    var status: Int,
    val data: List<MatmatesData>
)
