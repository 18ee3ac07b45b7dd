/*
 * Pairs an integer status with a list of HomepagePhotosData records.
 */
package com.pro.betaggn.network.timeline

public data class HomepagePhotosDataClass(val status:Int, val `data`:List<HomepagePhotosData>)
