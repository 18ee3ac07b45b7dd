/*
 * Pairs an Int status with a ConnectList list, and as a data class it gets value equality and
 * copy().
 */
package com.pro.betaggn.network.appleader

data class AppLeaderConnectClass(
        val status: Int,
        val data: List<ConnectList>
)
