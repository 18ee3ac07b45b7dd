/*
 * Wraps a reassignable list of FolderDataList photo records in one holder.
 */
package com.pro.betaggn.network.photos

class PhotoFoldersSubsClass (
    var list: List<FolderDataList>

) {

}
