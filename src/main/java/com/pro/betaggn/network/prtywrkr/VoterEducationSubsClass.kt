/*
 * Wraps a single VoterEducationList record in one mutable, non-null property.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterEducationSubsClass(
    var list: VoterEducationList
)
