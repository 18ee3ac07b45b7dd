/*
 * Mutable, open counterpart of PcAcData with the same two string fields, but equality is by
 * identity.
 */
package com.pro.betaggn.network.helperapi

open class PcAcListData(
    var pc_ac_name: String,
    var pc_ac_secure_code: String
)
