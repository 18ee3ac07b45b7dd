/*
 * Data class with read-only properties: six candi and party strings, a userstatus string, and
 * lists of Mymates and Leaders.
 */
package com.pro.betaggn.network.support

data class SupportSingleData(
    val candi_secure_code: String,
    val candi_name: String,
    val candi_profile: String,
    val candi_party: String,
    val candi_party_abbr : String,
    val candi_party_secure_code : String,
    val userstatus : String,
    val mymatmates: List<Mymates>,
    val otherleaders:  List<Leaders>
)
