/*
 * Open holder of a reassignable list of SupportList items.
 */
package com.pro.betaggn.network.support

open class SupportSubs(var list: List<SupportList>)
