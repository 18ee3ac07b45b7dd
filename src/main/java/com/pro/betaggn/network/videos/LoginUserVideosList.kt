/*
 * Holds one video's message, video URL and image URL as reassignable strings.
 */
package com.pro.betaggn.network.videos

open class LoginUserVideosList(
    var message: String,
    var video_url: String,
    var VideosImageUrl: String
)
