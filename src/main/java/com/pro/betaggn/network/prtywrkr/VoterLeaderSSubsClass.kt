/*
 * Wraps one VoterLeaderSList record, not a collection, in the list property.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterLeaderSSubsClass(
    var list: VoterLeaderSList
)
