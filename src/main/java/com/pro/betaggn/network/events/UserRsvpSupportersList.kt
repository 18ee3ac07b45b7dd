/*
 * Has the same eight String properties as UserRsvpPWList; every constructor argument is required
 * because none has a default.
 */
package com.pro.betaggn.network.events

open class UserRsvpSupportersList(
    var name: String,
    var user_unique_id: String,
    var profile: String,
    var acname: String,
    var pcname: String,
    var statename: String,
    var prtyname: String,
    var prtyabbr: String,
    )
