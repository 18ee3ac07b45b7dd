/*
 * Wraps a single VoterLanguageList record in one mutable, non-null property.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterLanguageSubsClass(
    var list: VoterLanguageList
)
