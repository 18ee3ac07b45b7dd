/*
 * Open, mutable holder of three strings, so subclasses can extend it.
 */
package com.pro.betaggn.network.userpage

open class MyLeadersList (
    var candi_name : String,
    var candi_image : String,
    var candi_secure_code : String
)
