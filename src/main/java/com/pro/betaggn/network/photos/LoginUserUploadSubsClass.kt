/*
 * Like LoginUserUploadClass but a plain class: data is read-only, while status and message can be
 * reassigned.
 */
package com.pro.betaggn.network.photos

class LoginUserUploadSubsClass (
    var status: Int,
    val data: String,
    var message: String

) {

}
