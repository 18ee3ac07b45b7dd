/*
 * Matches UserRsvpLeadersList property for property; it is not a data class, so equals compares
 * identity.
 */
package com.pro.betaggn.network.events

open class UserRsvpPWList(
    var name: String,
    var user_unique_id: String,
    var profile: String,
    var acname: String,
    var pcname: String,
    var statename: String,
    var prtyname: String,
    var prtyabbr: String,
    )
