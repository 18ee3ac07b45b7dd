/*
 * Holds one voter's row as mutable strings: identity, family, age, house, polling station, party
 * worker, grade and validation state.
 */
package com.pro.betaggn.network.prtywrkr

/**
 * Every field, btn_submit included, is a non-null String.
 */
open class VotersList(var vtrid: String, var voter_srno: String, var voter_uniqueid: String,var  voter_name: String, var voter_profile_image: String,var voter_fathers_name:String,var voter_age: String,
                 var voter_houseno:String,var voter_sex: String, var polling_station_name:String, var voter_secure_code: String, var PartyWorkerName: String, var PartyWorkerProfile: String,
                 var voter_grade:String,var btn_submit:String,var voter_validation:String,var state_abbr:String,var pc_name:String) {
}
