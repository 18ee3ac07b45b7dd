/*
 * Wraps a single VoterValidationList in a reassignable data field.
 */
package com.pro.betaggn.network.prtywrkr

open class VoterValidationSubsClass(var data:VoterValidationList) {
}
