/*
 * Mutable, subclassable video entry carrying message and link fields in place of col1 and col2.
 */
package com.pro.betaggn.network.timeline

open class HomepageVideosList(
    var user_name: String,
    var user_profile: String,
    var user_id: String,
    var VideosUrl: String,
    var message: String,
    var link: String
)
