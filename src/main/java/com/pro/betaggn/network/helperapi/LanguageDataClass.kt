/*
 * Pairs an integer status with a read-only list of LanguageList entries.
 */
package com.pro.betaggn.network.helperapi

data class LanguageDataClass(
    val status: Int,
    val data: List<LanguageList>
)
