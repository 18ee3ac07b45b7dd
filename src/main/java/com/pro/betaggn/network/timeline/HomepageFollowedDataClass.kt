/*
 * Pairs an integer status with a list of HomepageFollowedData records.
 */
package com.pro.betaggn.network.timeline

public data class HomepageFollowedDataClass(val status:Int, val `data`: List<HomepageFollowedData>)
