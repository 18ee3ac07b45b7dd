/*
 * Wraps a list of AppDownloadList records in one mutable, reassignable property.
 */
package com.pro.betaggn.network.prtywrkr

open class AppDownloadSubsClass(
    var list: List<AppDownloadList>)
