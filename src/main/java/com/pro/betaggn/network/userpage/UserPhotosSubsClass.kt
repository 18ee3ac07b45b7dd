/*
 * Wraps a list of UserPhotosList entries in one property whose reference can be reassigned.
 */
package com.pro.betaggn.network.userpage

open class UserPhotosSubsClass(
    var list: List<UserPhotosList>

)
