/*
 * Wraps exactly one VoterReligionList in a reassignable property; the class is open for
 * subclassing.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterReligionSubsClass(var list: VoterReligionList)
