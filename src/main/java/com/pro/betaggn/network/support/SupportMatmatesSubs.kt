/*
 * Wraps a mutable list of SupportMatmatesList records in an open class.
 */
package com.pro.betaggn.network.support

open class SupportMatmatesSubs(var list:List<SupportMatmatesList>)
