/*
 * Open class holding the same ten mutable String properties as UserEventPartyWorkerList, declared
 * in the same order.
 */
package com.pro.betaggn.network.events

open class UserEventRSVPList (
    var name: String ,
    var profile: String ,
    var acname: String ,
    var pcname: String ,
    var statename: String ,
    var prtyname: String ,
    var prtyabbr: String ,
    var countryname: String ,
    var user_unique_id: String,
    var Status : String
)
