/*
 * Wraps a list of FindLeaderList entries, with the same shape as FindLeaderSearchSubsClass.
 */
package com.pro.betaggn.network.privatepage

open class FindLeaderSubsClass(
    var list: List<FindLeaderList>
)
