/*
 * Holds five mutable Int counts; nothing ties All to the other four.
 */
package com.pro.betaggn.network.prtywrkr

open class MyTotalCountList(
    var All: Int,
    var Supporters: Int,
    var Undecided: Int,
    var Opposition: Int,
    var NotKnow: Int)
