/*
 * Open, mutable video entry of three non-null strings, one being VideosUrl.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderVideosList (

    var col1: String,
    var col2: String,
    var VideosUrl: String



    )
