/*
 * Holds one user's profile record as a set of read-only string values, with no behaviour beyond
 * what a Kotlin data class generates.
 */
package com.pro.betaggn.network

/**
 * Every property is a non-null String declared with val, so equals, hashCode and copy work over
 * all of them, and a changed record must be made with copy.
 */
data class Data (
    val userId : String,
    val user_unique_id : String,
    val firstname: String,
    val middlename: String,
    val lastname : String,
    val emailid : String,
    val loginpass : String,
    val gender : String,
    val users_imageId: String,
    val cover_profile_image: String,
    val firstmobileno : String,
    val voterid : String,
    val user_state_name : String,
    val user_state_abbr : String,
    val user_state_secure_code : String,
    val user_pc_name : String,
    val user_pc_secure_code : String,
    val user_ac_name : String,
    val user_ac_secure_code : String,
    val user_prty_name : String,
    val user_prty_abbr :String,
    val user_prty_secure_code :String,
    val status : String,
    val language  : String,
    val admin : String
)
