/*
 * Data class pairing an Int status with PwPollingBoothList entries, compared by value.
 */
package com.pro.betaggn.network.prtywrkr

data class PollingBoothDataClass (

    val status:Int,

    val data : List<PwPollingBoothList>
)
