package com.pro.betaggn.network.helperapi

/**
 * One profession of the profession list; name is both the JSON key and the value shown.
 */
open class ProfessionList (
    var name: String,
)
