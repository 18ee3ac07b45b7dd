/*
 * Open wrapper whose list the constructor assigns and callers may replace.
 */
package com.pro.betaggn.network.timeline

public open class HomepagePhotosSubsClass(list: List<HomepagePhotosList>) {

    public var list: List<HomepagePhotosList>


    init {

        this.list = list
    }
}
