/*
 * Holds one candidate record with name, profile, party name, abbreviation and code, user status
 * and a Mymates list.
 */
package com.pro.betaggn.network.support

data class SupportData(
    val candi_secure_code: String,
    val candi_name: String,
    val candi_profile: String,
    val candi_party: String,
    val candi_party_abbr: String,
    val candi_party_secure_code: String,
    val userstatus:String,
    val mymatmates: List<Mymates>
)
