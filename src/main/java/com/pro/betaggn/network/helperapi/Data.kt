/*
 * Groups four read-only strings for one state, compared by value as a data class.
 */
package com.pro.betaggn.network.helperapi

data class Data(

    val lsstate_no_CURRENT: String,
    val statename: String,
    val state_abbr: String,
    val state_secure_code: String
)
