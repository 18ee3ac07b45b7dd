/*
 * Wraps one reassignable list property of SuggestionList values.
 */
package com.pro.betaggn.network.complaint

open class SuggestionAllSubsClass(var list: List<SuggestionList>)
