/*
 * Wraps a reassignable list of CasteList entries in an open class.
 */
package com.pro.betaggn.network.helperapi

open class CasteListSubsClass (

    var list: List<CasteList>
)
