/*
 * Open wrapper whose list of MainData items can be swapped out by reassignment.
 */
package com.pro.betaggn.network.timeline

open class LeaderHomepageMainSubs(
    var list: List<MainData>
)
