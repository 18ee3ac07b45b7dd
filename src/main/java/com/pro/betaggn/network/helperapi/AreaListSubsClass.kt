/*
 * Wraps a reassignable list of AreaList entries in an open class.
 */
package com.pro.betaggn.network.helperapi

open class AreaListSubsClass (
    var list: List<AreaList>

)
