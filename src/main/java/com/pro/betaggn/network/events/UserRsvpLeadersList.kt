/*
 * Holds eight mutable, non-null String properties for one entry, with no methods and no equality
 * override.
 */
package com.pro.betaggn.network.events

open class UserRsvpLeadersList(
    var name: String,
    var user_unique_id: String,
    var profile: String,
    var acname: String,
    var pcname: String,
    var statename: String,
    var prtyname: String,
    var prtyabbr: String,
    )
