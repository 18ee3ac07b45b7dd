/*
 * Holds one photo entry's id, title, description, URL, process name and timestamp, all as
 * reassignable strings.
 */
package com.pro.betaggn.network.userpage

open class UserPhotosList(
    var photo_unique_id: String,
    var photo_title: String,
    var photo_description: String,
    var photo_URL: String,
    var process_name: String,
    var time_stamp: String
)
