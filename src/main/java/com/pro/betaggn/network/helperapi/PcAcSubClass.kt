/*
 * Wraps a reassignable list of PcAcListData in an open class.
 */
package com.pro.betaggn.network.helperapi

open class PcAcSubClass(
    var list: List<PcAcListData>
)
