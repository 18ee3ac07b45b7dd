/*
 * Open, mutable record of six non-null strings, each reassignable after construction.
 */
package com.pro.betaggn.network.userpage

open class UserPageData (
    var name : String,
    var user_unique_id : String,
    var users_imageId : String,
    var cover_profile_image : String,
    var user_prty_name : String,
    var user_prty_abbr : String
)
