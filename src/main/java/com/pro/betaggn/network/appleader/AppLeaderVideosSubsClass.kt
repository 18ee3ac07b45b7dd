/*
 * Open holder of a reassignable list of AppLeaderVideosList entries.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderVideosSubsClass (
    var list: List<AppLeaderVideosList>
)
