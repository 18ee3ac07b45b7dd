/*
 * Immutable data class of three strings; equality compares all three fields.
 */
package com.pro.betaggn.network.userpage

data class MyLeadersData(
    val candidate_name : String,
    val candi_prfl_image : String,
    val candi_secure_code : String
)
