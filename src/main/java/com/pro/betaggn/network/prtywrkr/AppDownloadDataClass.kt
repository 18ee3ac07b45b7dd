/*
 * Pairs an Int status with a list of AppDownloadList records, compared by value.
 */
package com.pro.betaggn.network.prtywrkr

data class AppDownloadDataClass(
    val status : Int,
    val data : List<AppDownloadList>

)
