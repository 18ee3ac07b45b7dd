/*
 * Groups one user's profile strings with two lists, LeadersDataClass entries and Mymatmates
 * entries.
 */
package com.pro.betaggn.network.support

data class Data(
        val firstname: String,
        val user_unique_id: String,
        val user_prty_name: String,
        val users_imageId: String,
        val user_prty_abbr: String,
        val leaders: List<LeadersDataClass>,
        val mymatmates: List<Mymatmates>
)
