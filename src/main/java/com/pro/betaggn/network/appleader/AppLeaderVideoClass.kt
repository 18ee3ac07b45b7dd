/*
 * Immutable data holder pairing an integer status with AppLeaderVideosList entries.
 */
package com.pro.betaggn.network.appleader

data class AppLeaderVideoClass(
    val status: Int,
    val data: List<AppLeaderVideosList>
)
