/*
 * Open holder of a reassignable list of PartyWorkerExistList entries.
 */
package com.pro.betaggn.network.appleader

open class PartyWorkerExistSubsClass (
    var list: List<PartyWorkerExistList>
)
