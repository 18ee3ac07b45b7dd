/*
 * Wraps a list of LoginUserVideosList entries in one property whose reference can be reassigned.
 */
package com.pro.betaggn.network.videos

open class LoginUserVideosSubsClass(
    var list: List<LoginUserVideosList>
)
