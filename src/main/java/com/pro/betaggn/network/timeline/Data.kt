/*
 * Holds one timeline record as an immutable value in which every field, the view, like and comment
 * counts and the liked and viewed flags included, is a non-null String, so callers must parse
 * numbers or flags themselves.
 */
package com.pro.betaggn.network.timeline

/**
 * As a data class it gets equals, hashCode, toString and copy over all its constructor properties,
 * so two records are equal only when every listed field matches.
 */
data class Data(
    val user_id: String,
    val user_profile: String,
    val user_name: String,
    val ac_name: String,
    val pc_name: String,
    val type: String,
    val content_type: String,
    val col1: String,
    val col2: String,
    val col3: String,
    val col4: String,
    val col5: String,
    val col6: String,
    val col7: String,
    val col8: String,
    val col9: String,
    val col10: String,
    val col11: String,
    val col12: String,
    val col13: String,
    val col14: String,
    val col15: String,
    val col16: String,
    val col17: String,
    val col18: String,
    val col19: String,
    val col20: String,
    val post_views: String,
    val post_likes: String,
    val post_comments: String,
    val ispostliked:String,
    val ispostviewed: String,
    val created_on:String,
    val type_id:String
)
