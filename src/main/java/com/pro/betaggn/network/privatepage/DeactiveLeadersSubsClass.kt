/*
 * Holds a settable TotalLeaders count beside a LeadersList list; nothing ties the count to the
 * list size.
 */
package com.pro.betaggn.network.privatepage

open class DeactiveLeadersSubsClass (var TotalLeaders: Int,
                                     var list: List<LeadersList>) {
}
