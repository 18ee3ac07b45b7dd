/*
 * Wraps a list of AppDownloadList entries in one open, reassignable property.
 */
package com.pro.betaggn.network.prtywrkr

open class SendRequestSubsClass(
    var list:List<AppDownloadList>
)
