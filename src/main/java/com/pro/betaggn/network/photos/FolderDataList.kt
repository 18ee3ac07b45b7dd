/*
 * Holds one photo's String fields, and photos_num is a String rather than a number.
 */
package com.pro.betaggn.network.photos

class FolderDataList (
    var album_name: String,
    var photo_title: String,
    var photo_URL: String,
    var photo_unique_id: String,
    var photos_num: String

) {

}
