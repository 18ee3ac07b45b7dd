/*
 * Immutable value record of three strings, compared and copied by value.
 */
package com.pro.betaggn.network.timeline

public data class HomepageFollowedData(val candi_name:String, val candi_profile:String, val candi_secure_code:String)
