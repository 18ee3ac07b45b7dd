/*
 * Holds four mutable strings for one state: its number, name, abbreviation and secure code.
 */
package com.pro.betaggn.network.helperapi

open class StatesListData(
    var lsstate_no_CURRENT: String,

    var statename: String,

    var state_abbr: String,

    var state_secure_code: String,

    )
