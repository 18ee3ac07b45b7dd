/*
 * Holds one voter's state, pc_name, ac_name and polling station fields as mutable strings.
 */
package com.pro.betaggn.network.prtywrkr

/**
 * Equality is by reference, not by field values.
 */
open class VoterElectoralList (

    var voter_name: String,
    var voter_uniqueid: String,
    var voter_secure_code: String,
    var state_name: String,
    var state_abbr: String,
    var pc_name: String,
    var ac_name: String,
    var polling_station_no: String,
    var polling_station_name: String,
    var prtywrkr_secure_code:String,


    ){

}
