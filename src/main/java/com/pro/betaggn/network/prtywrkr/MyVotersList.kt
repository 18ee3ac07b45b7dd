/*
 * Holds one voter record as eighteen String fields, each copied from the constructor parameter of
 * the same name. It has no methods, so callers read and reassign the fields directly.
 */
package com.pro.betaggn.network.prtywrkr

/**
 * Being open and not a data class, it can be subclassed, and equals compares identity, so two
 * records with identical fields are unequal. Every parameter is a non-null String, so Kotlin
 * rejects null at construction.
 */
open class MyVotersList(vtrid: String
                   ,voter_srno: String
                   ,voter_uniqueid: String
                   ,voter_name: String
                   ,voter_profile_image: String
                   ,voter_fathers_name: String
                   ,voter_age: String
                   ,voter_houseno: String
                   ,voter_sex: String
                   ,polling_station_name: String
                   ,voter_secure_code: String
                   ,prtywrkr_status: String
                   ,voter_grade: String
                   ,voter_mobileno: String
                   ,state_abbr: String
                   ,pc_name: String
                   ,Support_Status: String
                   ,leader_vtr_support: String
)

{
    /**
     * Constructor parameters lack val or var, so these body vars are what store the values and let
     * them be reassigned later.
     */
    var vtrid                   =   vtrid
    var voter_srno              =   voter_srno
    var voter_uniqueid          =   voter_uniqueid
    var voter_name              =   voter_name
    var voter_profile_image     =   voter_profile_image
    var voter_fathers_name      =   voter_fathers_name
    /**
     * Age stays text, so comparing it as text puts "9" after "10" unless parsed first.
     */
    var voter_age               =   voter_age
    var voter_houseno           =   voter_houseno
    var voter_sex               =   voter_sex
    var polling_station_name    =   polling_station_name
    var voter_secure_code       =   voter_secure_code
    var prtywrkr_status         =   prtywrkr_status
    var voter_grade             =   voter_grade
    var voter_mobileno          =   voter_mobileno
    var state_abbr              =   state_abbr
    var pc_name                 =   pc_name
    var Support_Status          =   Support_Status
    var leader_vtr_support      =   leader_vtr_support
}
