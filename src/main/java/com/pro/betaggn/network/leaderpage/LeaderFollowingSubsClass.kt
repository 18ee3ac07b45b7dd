/*
 * Wraps a reassignable var holding a list of LeaderFollowingList items.
 */
package com.pro.betaggn.network.leaderpage

open class LeaderFollowingSubsClass (

    var list:List<LeaderFollowingList>

        ){

}
