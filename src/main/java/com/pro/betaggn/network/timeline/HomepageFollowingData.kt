/*
 * Immutable value record of three strings, compared and copied by value.
 */
package com.pro.betaggn.network.timeline

public data class HomepageFollowingData(val user_name:String, val user_profile:String, val user_id:String)
