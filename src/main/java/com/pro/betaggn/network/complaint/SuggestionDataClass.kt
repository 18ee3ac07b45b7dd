/*
 * Data class pairing an Int status with SuggestionList values, compared by value.
 */
package com.pro.betaggn.network.complaint

data class SuggestionDataClass (
    val status : Int,
    val data: List<SuggestionList>
)
