/*
 * Pairs an Int status with a list of AppLeaderSupportersList, and as a data class it gets value
 * equality and copy().
 */
package com.pro.betaggn.network.appleader

data class AppLeaderSupportersDataClass(
        val status: Int,
        val data: List<AppLeaderSupportersList>
)
