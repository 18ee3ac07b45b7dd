/*
 * Wraps a reassignable list of PcListData in a one-line open class.
 */
package com.pro.betaggn.network.helperapi

open class PcSubsClass(var list: List<PcListData>)
