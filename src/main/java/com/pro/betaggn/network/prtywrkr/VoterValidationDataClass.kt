/*
 * Pairs an integer status with a list of VoterValidationList records, with value equality and copy
 * from being a data class.
 */
package com.pro.betaggn.network.prtywrkr

data class VoterValidationDataClass(val status: Int, val data: List<VoterValidationList>)
