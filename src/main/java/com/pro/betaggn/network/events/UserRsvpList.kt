/*
 * Has the same eight String properties as the other list classes, plus a mutable Status string.
 */
package com.pro.betaggn.network.events

open class UserRsvpList(
    var name: String,
    var user_unique_id: String,
    var profile: String,
    var acname: String,
    var pcname: String,
    var statename: String,
    var prtyname: String,
    var prtyabbr: String,
    var Status: String
)
