/*
 * Passes its three plain constructor parameters to HomepageFollowingList in the same order and
 * declares no properties of its own.
 */
package com.pro.betaggn.network.leaderpage

import com.pro.betaggn.network.timeline.HomepageFollowingList

open class  LeaderFollowingList
    (

    user_name :String,
    user_profile : String,
    user_id : String


    ) : HomepageFollowingList(user_name, user_profile, user_id) {
}
