/*
 * Holds one photo's details, where only process_name may be null and every other field must be
 * non-null.
 */
package com.pro.betaggn.network.photos

class LoginUserPhotosList (
    var photo_unique_id: String,
    var photo_title: String,
    var photo_description: String,
    var photo_URL: String,
    var process_name: String?,
    var time_stamp: String
) {

}
