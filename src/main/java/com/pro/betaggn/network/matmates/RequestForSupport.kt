/*
 * Immutable value pairing an integer status with a list of RequestDataClass groups.
 */
package com.pro.betaggn.network.matmates

data class RequestForSupport(
    val status: Int,
    val data: List<RequestDataClass>
)
