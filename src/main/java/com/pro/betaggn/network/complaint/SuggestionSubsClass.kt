/*
 * Wraps a reassignable list of SuggestionList entries, with no other fields.
 */
package com.pro.betaggn.network.complaint

open class SuggestionSubsClass(
    var list: List<SuggestionList>

)
