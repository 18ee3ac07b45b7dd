/*
 * Holds one voter's name, identifiers and party name, all as mutable strings.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterPartyList(
    var voter_name: String,
    var voter_uniqueid: String,
    var voter_secure_code: String,
    var voter_party_name: String,
    var prtywrkr_secure_code: String
)
