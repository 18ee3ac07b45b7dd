/*
 * Holds three mutable strings: a polling station's number, name and secure code.
 */
package com.pro.betaggn.network.helperapi

open class PartyDataList (
    var polling_station_no :String,
    var polling_station_name: String,
    var polling_station_secure_code: String,
)
