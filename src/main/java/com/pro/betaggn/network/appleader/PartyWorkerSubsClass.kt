/*
 * Wraps a reassignable list of PartyWorkerList records, with no status field.
 */
package com.pro.betaggn.network.appleader

open class PartyWorkerSubsClass(var list: List<PartyWorkerList>)
