/*
 * Holds one leader entry as six mutable, non-null String properties, all set at construction.
 */
package com.pro.betaggn.network.privatepage

open class FindLeaderList(
    var candidate_name: String,
    var candi_secure_code: String,
    var candi_prfl_image: String,
    var prty_name: String,
    var prty_abbr: String,
    var status: String
)
