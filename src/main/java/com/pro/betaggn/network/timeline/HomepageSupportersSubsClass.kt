/*
 * Open wrapper whose list of supporter entries can be swapped out by reassignment.
 */
package com.pro.betaggn.network.timeline

open class HomepageSupportersSubsClass(
    var list:List<HomepageSupportersList>
)
