/*
 * Holds one suggestion's fields, all as mutable strings, including status and author details.
 */
package com.pro.betaggn.network.complaint

open class SuggestionList(
    var id: String,
    var topic: String,
    var description: String,
    var suggestion_remark: String,
    var created_date: String,
    var status: String,
    var username: String,
    var userimage: String
)
