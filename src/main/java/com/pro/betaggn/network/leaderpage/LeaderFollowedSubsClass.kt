/*
 * Wraps a reassignable var holding a list of LeaderFollowedList items.
 */
package com.pro.betaggn.network.leaderpage

open class LeaderFollowedSubsClass(
    var list:List<LeaderFollowedList>
){

}
