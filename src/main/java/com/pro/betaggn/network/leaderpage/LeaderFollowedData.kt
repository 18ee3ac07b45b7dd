/*
 * Holds one followed entry as three strings: name, profile and secure code.
 */
package com.pro.betaggn.network.leaderpage

data class LeaderFollowedData(

    val candi_name: String,
    val candi_profile: String,
    val candi_secure_code: String

)
