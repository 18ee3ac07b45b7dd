package com.pro.betaggn.network.prtywrkr

/**
 * Holds one voter record as mutable strings, so age and created_on stay unparsed text and are
 * never validated.
 */
open class AppDownloadList(
    var voter_srno: String,
    var voter_uniqueid: String,
    var voter_name: String,
    var voter_profile_image : String,
    var voter_age: String,
    var voter_sex : String,
    var created_on : String,
    var voter_mobileno : String
)
