/*
 * Wraps a mutable list of PoliticalList entries in an open class that can be extended.
 */
package com.pro.betaggn.network.helperapi

open class PoliticalListSubsClass(
    var list: List<PoliticalList>
)
