/*
 * Wraps a mutable list of ProfessionList items in an open class that can be extended.
 */
package com.pro.betaggn.network.helperapi

open class ProfessionListSubsClass(
    var list: List<ProfessionList>
)
