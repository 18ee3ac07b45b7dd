/*
 * Passes its three plain constructor parameters to HomepageFollowedList in the same order and
 * declares no properties of its own.
 */
package com.pro.betaggn.network.leaderpage

import com.pro.betaggn.network.timeline.HomepageFollowedList

open class  LeaderFollowedList
    (

    candi_name :String,
    candi_image : String,
    candi_secure_code : String


    ) : HomepageFollowedList(candi_name, candi_image, candi_secure_code) {
}
