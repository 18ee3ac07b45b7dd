package com.pro.betaggn.network.leaderpage

/**
 * Open with mutable fields, so equality falls back to identity, not content.
 */
open class  LeaderFollowingList
    (

    var user_name :String,
    var user_profile : String,
    var user_id : String


    ) {
}
