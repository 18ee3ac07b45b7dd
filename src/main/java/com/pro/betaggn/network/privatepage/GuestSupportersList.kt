/*
 * Carries the same eight mutable non-null String properties as GuestPWList, with no defaults, so
 * each must be supplied.
 */
package com.pro.betaggn.network.privatepage

open class GuestSupportersList(
    var name: String,
    var user_unique_id: String,
    var profile: String,
    var acname: String,
    var pcname: String,
    var statename: String,
    var prtyname: String,
    var prtyabbr: String
) {
}
