/*
 * Holds one mutable party-name string; the class is open, so subclasses may extend it.
 */
package com.pro.betaggn.network.helperapi

open class PoliticalList(
    var states_hr_ac_prty_name: String,
)
