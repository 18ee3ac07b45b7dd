/*
 * Pairs an integer status with a list of VoterSocialList records, with value equality and copy
 * from being a data class.
 */
package com.pro.betaggn.network.prtywrkr

data class VoterSocialDataClass(val status: Int, val data: List<VoterSocialList>)
