/*
 * Plain holder for a leader's name, profile, place, party and status, all kept as mutable non-null
 * strings.
 */
package com.pro.betaggn.network.events

open class UserEventLeadersList(

    var name: String,
    var profile: String,
    var acname: String,
    var pcname: String,
    var statename: String,
    var prtyname: String,
    var prtyabbr: String,
    var countryname: String,
    var user_unique_id: String,
    var Status: String,
)
