/*
 * Pairs an Int status with a PartyWorkerList list, and as a data class it gets value equality and
 * copy().
 */
package com.pro.betaggn.network.appleader

data class AppLeaderPWorkerClass(
        val status: Int,
        val data: List<PartyWorkerList>
)
