/*
 * Wraps a mutable list of StatesListData entries in an open class that can be extended.
 */
package com.pro.betaggn.network.helperapi

open class StatesSubsClass(
    var list: List<StatesListData>
)
