/*
 * Immutable data holder pairing an integer status with PartyWorkerExistList entries.
 */
package com.pro.betaggn.network.appleader

data class PartyWorkerExistClass(
    val status: Int,
    val data: List<PartyWorkerExistList>
)
