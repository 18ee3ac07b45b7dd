package com.pro.betaggn.client

import java.util.regex.Pattern

/**
 * The video id in the usual YouTube URL forms (youtu.be/<id>, watch?v=<id>, /videos/<id>,
 * embed/<id>), or "error" when the URL holds none. The id ends at the first #, & or ?; for example
 * "watch?v=abc12&t=3" gives "abc12". The first prefix found wins.
 */
fun getYouTubeId(youTubeUrl: String): String {
    val pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
    val matcher = Pattern.compile(pattern).matcher(youTubeUrl)
    return if (matcher.find()) {
        matcher.group()
    } else {
        "error"
    }
}
