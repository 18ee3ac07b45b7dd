/*
 * Holds one entry as eight mutable, non-null Strings; unlike EventSupportersList, user_unique_id
 * comes second positionally.
 */
package com.pro.betaggn.network.privatepage

open class GuestLeadersList(
    var name: String,
    var user_unique_id: String,
    var profile: String,
    var acname: String,
    var pcname: String,
    var statename: String,
    var prtyname: String,
    var prtyabbr: String
)
