/*
 * Holds ten mutable non-null String properties; it is open, so it can be subclassed, and its empty
 * body adds nothing.
 */
package com.pro.betaggn.network.privatepage

open class EventPartyWorkerList(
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
{

}
