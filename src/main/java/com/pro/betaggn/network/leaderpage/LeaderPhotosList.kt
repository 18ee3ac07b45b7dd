package com.pro.betaggn.network.leaderpage

/**
 * Mutable open copy of the photo fields; it has no content equality.
 */
open class  LeaderPhotosList
    (

    var user_name :String,
    var user_profile : String,
    var user_id : String,
    var ImageUrl : String


    ) {
}
