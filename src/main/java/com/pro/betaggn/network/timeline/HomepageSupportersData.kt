/*
 * Immutable value holding one supporter's name, profile and id strings, compared by value.
 */
package com.pro.betaggn.network.timeline

data class HomepageSupportersData(
    val user_name: String,
    val user_profile: String,
    val user_id: String

)
