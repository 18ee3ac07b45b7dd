/*
 * Holds one voter's name, identifiers, religion, caste, subcaste, category and
 * prtywrkr_secure_code as mutable strings, none nullable; being open rather than a data class, it
 * compares by identity.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterReligionList(
    var voter_name: String,
    var voter_uniqueid: String,
    var voter_secure_code: String,
    var voter_religion: String,
    var voter_caste: String,
    var voter_subcaste: String,
    var voter_category: String,
    var prtywrkr_secure_code: String
)
