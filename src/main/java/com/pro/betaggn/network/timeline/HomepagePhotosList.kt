/*
 * Open, mutable holder with the same four string fields as HomepagePhotosData.
 */
package com.pro.betaggn.network.timeline

public open class HomepagePhotosList(var user_name:String, var user_profile:String, var user_id:String, var ImageUrl:String)
