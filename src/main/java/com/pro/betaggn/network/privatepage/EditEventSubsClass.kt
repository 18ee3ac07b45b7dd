/*
 * Wraps a mutable list of EditEventList records as its only field.
 */
package com.pro.betaggn.network.privatepage

open class EditEventSubsClass(var list: List<EditEventList>)
