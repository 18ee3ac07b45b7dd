/*
 * Wraps a reassignable list of LanguageList entries in an open class.
 */
package com.pro.betaggn.network.helperapi

open class LanguageListSubsClass (
    var list: List<LanguageList>
)
