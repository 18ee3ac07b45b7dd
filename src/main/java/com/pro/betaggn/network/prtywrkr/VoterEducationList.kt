/*
 * Holds one voter's education and job details as mutable, non-null strings.
 */
package com.pro.betaggn.network.prtywrkr

/**
 * Not a data class, so instances compare by reference.
 */
open class VoterEducationList (

    var voter_name: String,
    var voter_uniqueid: String,
    var voter_secure_code: String,
    var voter_education: String,
    var voter_profession: String,
    var voter_company_org: String,
    var voter_company_org_city: String,
    var voter_company_org_state: String,
    var voter_designation: String,
    var voter_annualincome: String,
    var prtywrkr_secure_code:String,


    ){

}
