/*
 * A response envelope with a numeric status, its message and a list of Data records.
 */
package com.pro.betaggn.network

data class Base(
    val status: Int,
    val status_message: String,
    val data: List<Data>
)
