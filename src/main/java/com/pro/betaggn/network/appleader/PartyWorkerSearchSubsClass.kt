/*
 * Pairs an Int status with a list of PartyWorkerList records.
 */
package com.pro.betaggn.network.appleader

open class PartyWorkerSearchSubsClass(var status: Int,
                                 var list: List<PartyWorkerList>)
