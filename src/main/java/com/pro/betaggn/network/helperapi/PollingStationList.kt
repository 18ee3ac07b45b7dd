/*
 * Holds three mutable strings for one polling station: its number, name and secure code.
 */
package com.pro.betaggn.network.helperapi

open class PollingStationList(
    var polling_station_no: String,

    var locality_polling_station_name: String,

    var locality_polling_station_secure_code: String,

    )
