/*
 * Holds one leader entry as nine mutable non-null String properties, the same fields as GuestList
 * without position_no.
 */
package com.pro.betaggn.network.privatepage

open class LeadersList(
    var name: String,
    var user_unique_id: String,
    var profile: String,
    var acname: String,
    var pcname: String,
    var statename: String,
    var prtyname: String,
    var prtyabbr: String,
    var status: String) {
}
