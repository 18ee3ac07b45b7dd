/*
 * Open holder of a reassignable list of SupportSingleList items.
 */
package com.pro.betaggn.network.support

open class SupportSingleSubs(var list: List<SupportSingleList>)
