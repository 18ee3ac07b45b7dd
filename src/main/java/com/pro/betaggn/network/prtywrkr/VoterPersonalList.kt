/*
 * Holds one voter's personal details as mutable strings. The birth date is split across voter_day,
 * voter_month and voter_year, and this class does no parsing or validation of it.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterPersonalList(
    var voter_name: String,
    var voter_uniqueid: String,
    var voter_secure_code: String,
    var voter_sex: String,
    var voter_day: String,
    var voter_month: String,
    var voter_year: String,
    var voter_prestent_address: String,
    var voter_prestent_state: String,
    var voter_prestent_city: String,
    var voter_prestent_pincode: String,
    var voter_mobileno: String,
    var voter_email_id: String,
    var voter_material_status: String,
    var prtywrkr_secure_code: String
)
