/*
 * Immutable video record; col1 and col2 are plain strings stored exactly as given.
 */
package com.pro.betaggn.network.timeline

data class HomepageVideosData(
    val user_name: String,
    val user_profile: String,
    val user_id: String,
    val VideosUrl: String,
    val col1: String,
    val col2: String

)
