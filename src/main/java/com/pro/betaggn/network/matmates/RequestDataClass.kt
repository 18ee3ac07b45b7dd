/*
 * Immutable value grouping a RequestMatmateList list and a RequestForSupportLeaderList list.
 */
package com.pro.betaggn.network.matmates

data class RequestDataClass(
    val Mymatmate: List<RequestMatmateList>,
    val RequestForSupportLeader:List<RequestForSupportLeaderList>
)
