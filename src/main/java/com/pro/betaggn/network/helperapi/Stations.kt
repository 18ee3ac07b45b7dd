/*
 * Holds one station's name, secure code and number as read-only strings; copy() gives a changed
 * instance.
 */
package com.pro.betaggn.network.helperapi

data class Stations(

    val locality_polling_station_name: String,

    val locality_polling_station_secure_code: String,

    val polling_station_no: String,

    )
