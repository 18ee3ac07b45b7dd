/*
 * Carries an integer code with flat profile fields; its country field is named country, where Data
 * uses countryname.
 */
package com.pro.betaggn.network.profile

open class ProfileSubsClass(
    var code : Int,
    var qualification : String,
    var profession : String,
    var country : String,
    var cityname : String,
    var address : String,
    var pincode : String,
    var date_of_birth_day : String,
    var date_of_birth_month : String,
    var date_of_birth_year : String
)
