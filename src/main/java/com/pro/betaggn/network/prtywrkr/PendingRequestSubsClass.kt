/*
 * Wraps a reassignable list of AppDownloadList entries in an open class.
 */
package com.pro.betaggn.network.prtywrkr

open class PendingRequestSubsClass(list: List<AppDownloadList>){
    var list = list
}
