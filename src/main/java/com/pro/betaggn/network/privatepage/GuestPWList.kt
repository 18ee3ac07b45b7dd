/*
 * Holds one entry as eight mutable non-null String properties: the GuestList fields without
 * position_no and status.
 */
package com.pro.betaggn.network.privatepage

open class GuestPWList(
    var name: String,
    var user_unique_id: String,
    var profile: String,
    var acname: String,
    var pcname: String,
    var statename: String,
    var prtyname: String,
    var prtyabbr: String
) {
}
