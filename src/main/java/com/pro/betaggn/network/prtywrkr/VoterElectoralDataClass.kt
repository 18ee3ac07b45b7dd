/*
 * Pairs an integer status with a list of VoterElectoralList records.
 */
package com.pro.betaggn.network.prtywrkr

data class VoterElectoralDataClass(
    val status : Int,
    val data: List<VoterElectoralList>
)
