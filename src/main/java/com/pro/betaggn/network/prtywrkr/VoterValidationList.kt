/*
 * Holds one voter's validation record as mutable strings, covering state, pc, ac and
 * polling-station names with their secure codes.
 */
package com.pro.betaggn.network.prtywrkr

/**
 * Every field is a non-null String, so each must be supplied; prtywrkr_voter_validate and
 * prtywrkr_remarks carry the outcome.
 */
open class VoterValidationList(var voter_secure_code: String,var  state_name: String,var  state_abbr: String, var state_secure_code: String, var pc_name: String, var pc_secure_code: String,var  ac_name: String,var  ac_secure_code: String,
                          var prtywrkr_voter_validate: String, var prtywrkr_remarks: String, var polling_station_no: String,var  polling_station_name: String,var  polling_station_secure_code: String
                          ,var voter_name:String,var voter_uniqueid:String ) {
}
