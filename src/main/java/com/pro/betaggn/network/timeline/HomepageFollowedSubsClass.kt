/*
 * Open wrapper whose list the constructor assigns and callers may replace.
 */
package com.pro.betaggn.network.timeline

public open class HomepageFollowedSubsClass(list: List<HomepageFollowedList>) {

    public var list: List<HomepageFollowedList>


    init {

        this.list = list
    }
}
