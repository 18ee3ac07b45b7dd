/*
 * Holds one voter's three language fields and home state as mutable strings.
 */
package com.pro.betaggn.network.prtywrkr

/**
 * Equality is by reference, not content.
 */
open class VoterLanguageList(

    var voter_name: String,
    var voter_uniqueid: String,
    var voter_secure_code: String,
    var voter_language: String,
    var voter_language_second: String,
    var voter_language_third: String,
    var voter_homestate: String,
    var prtywrkr_secure_code:String,
){
}
