/*
 * Holds one party worker's details as fifteen mutable strings: identity fields, then state, party,
 * PC and AC names, each paired with a secure code.
 */
package com.pro.betaggn.network.prtywrkr

/**
 * Open with all var properties, so subclasses can extend it and any field can be reassigned.
 */
open class PwPollingBoothList(
    var prtywrkr_name:String,
    var prtywrkr_imageId:String,
    var prtywrkr_secure_code:String,
    var registered_user_id:String,

    var prtywrkr_state_name:String,
    var prtywrkr_state_secure_code:String,
    var prtywrkr_state_abbr:String,

    var prtywrkr_prty_abbr:String,
    var prtywrkr_prty_name:String,
    var prtywrkr_prty_secure_code:String,

    var prtywrkr_pc_name:String,
    var prtywrkr_pc_secure_code:String,

    var prtywrkr_ac_name:String,
    var prtywrkr_ac_secure_code:String,
    var submit_btn:String
)
