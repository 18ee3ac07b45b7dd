/*
 * Immutable four-string value record; ImageUrl keeps its capitalized name as written.
 */
package com.pro.betaggn.network.timeline

public data class HomepagePhotosData(val user_name:String, val user_profile:String, val user_id:String, val ImageUrl:String)
