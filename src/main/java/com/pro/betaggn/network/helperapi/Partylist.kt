/*
 * Open, mutable record of five non-null string fields describing one party entry.
 */
package com.pro.betaggn.network.helperapi

open class Partylist(
    var prty_name: String,
    var prty_abbr: String,
    var prty_secure_code: String,
    var prty_symbol: String,
    var symbol_imageid: String,
)
