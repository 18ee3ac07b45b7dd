/*
 * Pairs an integer status with a list of VoterPersonalList records.
 */
package com.pro.betaggn.network.prtywrkr

data class VoterPersonalDataClass(
    val status: Int,
    val data: List<VoterPersonalList>
)
