/*
 * Pairs a status Int with LoginUserPhotosList entries, and as a data class it compares by value.
 */
package com.pro.betaggn.network.photos

data class LoginUserPhotosClass(
    val status: Int,
    val data: List<LoginUserPhotosList>
)
