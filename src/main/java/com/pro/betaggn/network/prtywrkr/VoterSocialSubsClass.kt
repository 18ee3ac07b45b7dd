/*
 * Wraps exactly one VoterSocialList in a reassignable property; the class is open for subclassing.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterSocialSubsClass(var list: VoterSocialList)
