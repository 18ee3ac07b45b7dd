/*
 * Carries a status Int, a String data and a status_message, compared by value.
 */
package com.pro.betaggn.network.photos

data class LoginUserUploadClass(
    val status: Int,
    val data: String,
    val status_message: String
)
