/*
 * Holds one mutable area string in an open class that subclasses can extend.
 */
package com.pro.betaggn.network.helperapi

open class AreaList (
    var area: String,
)
