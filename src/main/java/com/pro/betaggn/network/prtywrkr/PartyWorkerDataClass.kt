/*
 * Data class pairing an Int status with WorkerDataList entries; both are read-only.
 */
package com.pro.betaggn.network.prtywrkr

data class PartyWorkerDataClass (

    val status:Int,

    val data : List<WorkerDataList>
)
