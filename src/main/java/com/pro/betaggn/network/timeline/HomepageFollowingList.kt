/*
 * Open, mutable holder with the same three string fields as HomepageFollowingData.
 */
package com.pro.betaggn.network.timeline

public open class HomepageFollowingList(var user_name:String, var user_profile:String, var user_id:String)
