/*
 * Open class holding ten non-null String properties, all mutable, covering name, profile,
 * location, party, unique id and status.
 */
package com.pro.betaggn.network.events

open class UserEventPartyWorkerList (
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
