/*
 * Holds five mutable integer counts: Voters, Male, Female, Other and Postal.
 */
package com.pro.betaggn.network.prtywrkr

open class TotalCountList(
    var Voters:Int,
    var Male:Int,
    var Female:Int,
    var Other:Int,
    var Postal:Int
)
