/*
 * Pairs an Int status with a read-only List of VoterData.
 */
package com.pro.betaggn.network.prtywrkr

data class VoterlistDataClass(val status:Int, val data:List<VoterData>)
