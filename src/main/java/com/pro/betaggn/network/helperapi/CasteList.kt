/*
 * Holds one mutable caste string in an open class that subclasses can extend.
 */
package com.pro.betaggn.network.helperapi

open class CasteList (
    var caste: String,
)
