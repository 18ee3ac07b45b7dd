/*
 * Pairs an integer status with a list of VoterPartyList records.
 */
package com.pro.betaggn.network.prtywrkr

data class VoterPartyDataClass(
    val status: Int,
    val data: List<VoterPartyList>
)
