/*
 * Data class pairing an Int status with ComplaintList records, compared by value.
 */
package com.pro.betaggn.network.complaint

data class ComplaintDataClass(
    val status : Int,
    val data: List<ComplaintList>
)
