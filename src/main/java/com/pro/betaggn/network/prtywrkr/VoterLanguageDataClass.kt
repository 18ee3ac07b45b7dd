/*
 * Pairs an integer status with a list of VoterLanguageList records.
 */
package com.pro.betaggn.network.prtywrkr

data class VoterLanguageDataClass(
    val status : Int,
    val data: List<VoterLanguageList>
)
