/*
 * Same shape as SupportInsertSubs: a read-only integer status and string code.
 */
package com.pro.betaggn.network.support

open class SupportRemoveSubs(val status: Int,val code:String)
