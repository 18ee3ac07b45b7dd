/*
 * Wraps a list of UserVideosList entries in one property; the reference can be reassigned, but
 * List offers no add or remove.
 */
package com.pro.betaggn.network.userpage

open class UserVideosSubsClass(
    var list: List<UserVideosList>
)
