/*
 * Wraps one VoterPartyList record, not a collection, in list.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterPartySubsClass(
    var list: VoterPartyList
)
