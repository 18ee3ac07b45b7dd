/*
 * Wraps one VoterPersonalList record, not a collection, in list.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterPersonalSubsClass(
    var list: VoterPersonalList
)
