/*
 * Data class pairing an Int status with VCheckSubsClass entries, compared by value.
 */
package com.pro.betaggn.network.appleader

data class VolunteerExistClass(
    val status: Int,
    val data: List<VCheckSubsClass>
)
