/*
 * Holds nine required, mutable string fields, and its lowercase status differs in case from
 * RsvpList's Status.
 */
package com.pro.betaggn.network.privatepage

open class SupportersList(
    var name: String,
    var user_unique_id: String,
    var profile: String,
    var acname: String,
    var pcname: String,
    var statename: String,
    var prtyname: String,
    var prtyabbr: String,
    var status: String
)
