/*
 * Pairs an integer status with a read-only list of VoterEducationList entries.
 */
package com.pro.betaggn.network.prtywrkr

data class VoterEducationDataClass(
    val status:Int,
    val data:List<VoterEducationList>
)
