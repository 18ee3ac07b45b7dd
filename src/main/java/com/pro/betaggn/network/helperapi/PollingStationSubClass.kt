/*
 * Pairs a mutable integer status with a mutable list of PollingStationList entries.
 */
package com.pro.betaggn.network.helperapi

open class PollingStationSubClass(
    var status: Int,

    var list: List<PollingStationList>
)
