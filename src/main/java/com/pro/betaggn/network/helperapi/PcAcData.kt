/*
 * Immutable pair of the pc_ac_name and pc_ac_secure_code strings, compared field by field.
 */
package com.pro.betaggn.network.helperapi

data class PcAcData(
    val pc_ac_name: String,
    val pc_ac_secure_code: String
)
