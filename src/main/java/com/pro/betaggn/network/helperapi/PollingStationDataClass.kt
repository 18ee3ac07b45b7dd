/*
 * Pairs an integer status with a list of Stations; as a data class, it compares both fields by
 * value.
 */
package com.pro.betaggn.network.helperapi

data class PollingStationDataClass(

    val status: Int,

    val data: List<Stations>,

    )
