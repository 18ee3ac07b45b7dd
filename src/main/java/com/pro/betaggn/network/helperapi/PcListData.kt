/*
 * Mutable, open counterpart of PcData, where equality is by identity and not by field values.
 */
package com.pro.betaggn.network.helperapi

open class PcListData(
    var pc_name: String,
    var pc_secure_code: String
)
