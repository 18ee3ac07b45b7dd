/*
 * Open, subclassable holder of eleven reassignable non-null String fields, so every value must be
 * supplied when it is built.
 */
package com.pro.betaggn.network.privatepage

open class EventGuestList(
    var position_no: String,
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
