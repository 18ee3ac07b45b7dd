/*
 * Passes its four plain constructor parameters, image URL last, to HomepagePhotosList and declares
 * no properties of its own.
 */
package com.pro.betaggn.network.leaderpage

import com.pro.betaggn.network.timeline.HomepagePhotosList

open class  LeaderPhotosList
    (

    user_name :String,
    user_profile : String,
    user_id : String,
    ImageUrl : String


    ) : HomepagePhotosList(user_name, user_profile, user_id, ImageUrl) {
}
