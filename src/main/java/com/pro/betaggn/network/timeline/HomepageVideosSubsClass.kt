/*
 * Open wrapper whose list of video entries can be swapped out by reassignment.
 */
package com.pro.betaggn.network.timeline

open class HomepageVideosSubsClass(
    var list:List<HomepageVideosList>
)
