/*
 * Holds one leader record as ten non-null, mutable String properties, all required by the
 * constructor because none has a default.
 */
package com.pro.betaggn.network.privatepage

open class EventLeadersList(
        var name: String,
        var profile: String,
        var acname: String,
        var pcname: String,
        var statename: String,
        var prtyname: String,
        var prtyabbr: String,
        var countryname: String,
        var user_unique_id: String,
        var Status: String
)
