/*
 * Mutable record of a party worker's status, polling station, AC name and state name, all non-null
 * strings.
 */
package com.pro.betaggn.network.appleader

open class PartyWorkerExistList (

    var polling_station_no: String,
    var prtywrkrstatus: String,
    var polling_station_name: String,
    var prtywrkr_acname: String,
    var prtywrkr_statename: String


)
