/*
 * Holds eight required, non-null, mutable string fields describing one entry.
 */
package com.pro.betaggn.network.privatepage

open class RsvpLeadersList(

    var name: String,
    var user_unique_id: String,
    var profile: String,
    var acname: String,
    var pcname: String,
    var statename: String,
    var prtyname: String,
    var prtyabbr: String,
)
