/*
 * Immutable pair of the pc_name and pc_secure_code strings, with value equality and copy.
 */
package com.pro.betaggn.network.helperapi

data class PcData(
    val pc_name: String,
    val pc_secure_code: String
)
