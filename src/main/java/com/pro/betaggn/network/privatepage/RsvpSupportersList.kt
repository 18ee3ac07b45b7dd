/*
 * Has the same eight required, mutable, non-null string fields as RsvpPWList and RsvpLeadersList.
 */
package com.pro.betaggn.network.privatepage

open class RsvpSupportersList(

    var name: String,
    var user_unique_id: String,
    var profile: String,
    var acname: String,
    var pcname: String,
    var statename: String,
    var prtyname: String,
    var prtyabbr: String,
)
