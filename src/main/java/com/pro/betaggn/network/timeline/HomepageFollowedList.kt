/*
 * Open, mutable three-string holder; its second field is candi_image, not candi_profile.
 */
package com.pro.betaggn.network.timeline

public open class HomepageFollowedList(var candi_name:String, var candi_image:String, var candi_secure_code:String)
