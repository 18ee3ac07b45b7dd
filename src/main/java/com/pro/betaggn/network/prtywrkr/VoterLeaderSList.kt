/*
 * Holds one voter's name, identifiers, codes and support fields, all as mutable strings.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterLeaderSList(
    var voter_name: String,
    var voter_uniqueid: String,
    var voter_secure_code: String,
    var leader_vtr_support: String,
    var AppDownloaded: String,
    var prtywrkr_secure_code: String
)
