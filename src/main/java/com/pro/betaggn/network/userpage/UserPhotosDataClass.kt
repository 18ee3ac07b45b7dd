/*
 * Pairs an integer status with a list of UserPhotosList entries.
 */
package com.pro.betaggn.network.userpage

data class UserPhotosDataClass (
    val status : Int,
    val data : List<UserPhotosList>
)
