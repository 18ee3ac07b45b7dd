package com.pro.betaggn.network.leaderpage

/**
 * Mutable and open, unlike the data class, so callers can edit entries or subclass it; it gets no
 * generated equals or copy.
 */
open class  LeaderFollowedList
    (

    var candi_name :String,
    var candi_image : String,
    var candi_secure_code : String


    ) {
}
