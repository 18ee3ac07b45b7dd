/*
 * Pairs a TotalLeaders count with a list of LeadersList entries; the count is not checked against
 * the list's size.
 */
package com.pro.betaggn.network.privatepage

open class LeaderClass(
    var TotalLeaders: Int,
    var Leaders: List<LeadersList>) {
}
