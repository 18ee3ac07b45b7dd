/*
 * Holds one photo entry as four strings: user name, profile, id and image URL.
 */
package com.pro.betaggn.network.leaderpage

data class LeaderPhotosData
    (

    val user_name :String,
    val user_profile : String,
    val user_id : String,
    val ImageUrl :String

    )

{
}
