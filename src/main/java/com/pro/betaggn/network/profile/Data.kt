/*
 * Holds one profile's details as plain strings, with the birth date split into day, month and
 * year.
 */
package com.pro.betaggn.network.profile

data class Data(
    var qualification : String,
    var profession : String,
    var countryname : String,
    var cityname : String,
    var address : String,
    var pincode : String,
    var date_of_birth_day : String,
    var date_of_birth_month : String,
    var date_of_birth_year : String
)
