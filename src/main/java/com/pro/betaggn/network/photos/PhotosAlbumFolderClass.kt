/*
 * Pairs an integer status with a list of FolderDataList entries, compared by value as a data
 * class.
 */
package com.pro.betaggn.network.photos

data class PhotosAlbumFolderClass(val status:Int, val data: List<FolderDataList>)
