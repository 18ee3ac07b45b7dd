/*
 * Immutable pair of a status code and message, with data-class value equality.
 */
package com.pro.betaggn.network.events

data class UserCreateEventsDataClass(
    val status: Int,
    val status_message: String
)
