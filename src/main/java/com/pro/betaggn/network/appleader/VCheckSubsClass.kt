/*
 * Carries a single volunteerstatus value as a reassignable String.
 */
package com.pro.betaggn.network.appleader

open class VCheckSubsClass(var volunteerstatus: String)
