/*
 * Has the same ten mutable non-null String properties as EventPartyWorkerList, but is a separate,
 * unrelated open type.
 */
package com.pro.betaggn.network.privatepage

open class EventRSVPList(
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
