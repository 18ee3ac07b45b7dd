/*
 * Pairs an Int status with a list of AppLeaderLeadersList, and as a data class it gets value
 * equality and copy().
 */
package com.pro.betaggn.network.appleader

data class AppLeaderLeadersDataClass(
        val status: Int,
        val data: List<AppLeaderLeadersList>
)
