/*
 * Open wrapper whose list the constructor assigns and callers may replace.
 */
package com.pro.betaggn.network.timeline

public open class HomepageFollowingSubsClass(list: List<HomepageFollowingList>) {

    public var list: List<HomepageFollowingList>


    init {

        this.list = list
    }
}
