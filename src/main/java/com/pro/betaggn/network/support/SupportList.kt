/*
 * Mutable counterpart of SupportData with the same eight fields, all var, in an open class rather
 * than a data class.
 */
package com.pro.betaggn.network.support

open class SupportList(
    var candi_secure_code: String,
    var candi_name: String,
    var candi_profile: String,
    var candi_party: String,
    var candi_party_abbr: String,
    var candi_party_secure_code: String,
    var userstatus: String,
    var mymatmates: List<Mymates>)
