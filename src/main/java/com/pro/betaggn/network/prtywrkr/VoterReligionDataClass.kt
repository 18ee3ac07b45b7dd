/*
 * Pairs an integer status with a list of VoterReligionList records, with value equality and copy
 * from being a data class.
 */
package com.pro.betaggn.network.prtywrkr

data class VoterReligionDataClass(val status: Int, val data: List<VoterReligionList>)
