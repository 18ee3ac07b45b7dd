/*
 * Pairs a read-only integer status with a string code.
 */
package com.pro.betaggn.network.support

open class SupportInsertSubs (val status: Int,val code:String)
