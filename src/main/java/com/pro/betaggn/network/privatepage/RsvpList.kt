/*
 * Carries nine required, non-null, mutable strings, including a Status field that RsvpLeadersList
 * lacks.
 */
package com.pro.betaggn.network.privatepage

open class RsvpList(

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
