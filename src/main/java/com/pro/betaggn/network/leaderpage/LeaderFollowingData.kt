/*
 * Holds one following entry's user name, profile and id as strings.
 */
package com.pro.betaggn.network.leaderpage

data class LeaderFollowingData
    (

    val user_name :String,
    val user_profile : String,
    val user_id : String


    )

{
}
