/*
 * Holds one video's URL, image URL, message, likes and name, with likes kept as a string rather
 * than a number.
 */
package com.pro.betaggn.network.userpage

open class UserVideosList(
    var video_url: String,
    var VideosImageUrl: String,
    var message: String,
    var likes: String,
    var name: String
)
