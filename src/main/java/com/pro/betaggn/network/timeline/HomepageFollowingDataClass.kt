/*
 * Pairs an integer status with a list of HomepageFollowingData records.
 */
package com.pro.betaggn.network.timeline

public data class HomepageFollowingDataClass(val status:Int, val `data`: List<HomepageFollowingData>)
