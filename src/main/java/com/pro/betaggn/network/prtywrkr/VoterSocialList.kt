/*
 * Holds one voter's name, identifiers, five social account ids and prtywrkr_secure_code as mutable
 * non-null strings; being open rather than a data class, instances compare by identity.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterSocialList(
    var voter_name: String,
    var voter_uniqueid: String,
    var voter_secure_code: String,
    var voter_whatsappId : String,
    var voter_facebookId : String,
    var voter_twitterId : String,
    var voter_instagramId : String,
    var voter_linkedinId : String,
    var prtywrkr_secure_code : String
)
