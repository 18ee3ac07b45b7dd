/*
 * Pairs an integer status with a list of VoterLeaderSList records.
 */
package com.pro.betaggn.network.prtywrkr

data class VoterLeaderSDataClass(
    val status : Int,
    val data: List<VoterLeaderSList>
)
