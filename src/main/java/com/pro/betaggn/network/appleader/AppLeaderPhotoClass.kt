/*
 * Pairs an Int status with a list of AppLeaderPhotoList, and as a data class it gets value
 * equality and copy().
 */
package com.pro.betaggn.network.appleader

data class AppLeaderPhotoClass(
        val status: Int,
        val data: List<AppLeaderPhotoList>
)
