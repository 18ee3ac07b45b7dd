/*
 * Wraps a reassignable reference to a list of FindLeaderList entries and nothing else.
 */
package com.pro.betaggn.network.privatepage

open class FindLeaderSearchSubsClass(
    var list: List<FindLeaderList>
)
