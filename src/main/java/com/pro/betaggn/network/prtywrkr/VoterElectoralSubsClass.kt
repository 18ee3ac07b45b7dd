/*
 * Wraps a single VoterElectoralList record in one mutable, non-null property.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterElectoralSubsClass(
    var list: VoterElectoralList

)
