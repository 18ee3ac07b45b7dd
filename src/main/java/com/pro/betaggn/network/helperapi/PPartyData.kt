/*
 * Groups five read-only party strings, including symbol and image identifiers, compared by value.
 */
package com.pro.betaggn.network.helperapi

data class PPartyData(
    val prty_name: String,
    val prty_abbr: String,
    val prty_secure_code: String,
    val prty_symbol: String,
    val symbol_imageid: String
)
