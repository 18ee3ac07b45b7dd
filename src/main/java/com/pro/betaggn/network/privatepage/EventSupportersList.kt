/*
 * Holds one supporter entry as ten mutable, non-null String properties, all required at
 * construction.
 */
package com.pro.betaggn.network.privatepage

open class EventSupportersList(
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
