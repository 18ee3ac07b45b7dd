/*
 * Plain holder of one record: fifteen string fields and two integer counts, PollingBoothVoters and
 * MyVoters, all mutable.
 */
package com.pro.betaggn.network.prtywrkr

/**
 * Open rather than a data class, so instances compare by reference and have no generated copy or
 * toString.
 */
open class WorkerDataList(
        var leader_name: String,
        var leader_secure_code: String,
        var prtywrkr_name: String,
        var prtywrkr_secure_code: String,
        var prtywrkr_acsecurecode: String,
        var prtywrkr_prty_name: String,
        var prtywrkr_prty_abbr: String,
        var prtywrkr_prty_secure_code: String,
        var polling_station_no: String,
        var polling_station_name: String,
        var polling_station_secure_code: String,
        var prtywrkr_acname: String,
        var prtywrkr_statename: String,
        var prtywrkr_status: String,
        var PollingBoothVoters: Int,
        var MyVoters: Int,
        var polling_station_full_no: String,
)
