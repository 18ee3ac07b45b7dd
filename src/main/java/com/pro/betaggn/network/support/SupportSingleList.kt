/*
 * Open class with the same fields as SupportSingleData, declared as var properties; unlike a data
 * class, it generates no equals or copy.
 */
package com.pro.betaggn.network.support

open class SupportSingleList(
    var candi_secure_code: String,
    var candi_name: String,
    var candi_profile: String,
    var candi_party: String,
    var candi_party_abbr : String,
    var candi_party_secure_code : String,

    var userstatus: String,
    var mymatmates: List<Mymates>,
    var otherleaders:  List<Leaders>
)
