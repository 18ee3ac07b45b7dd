/*
 * Carries an integer status and message in an open, non-data class, so equality is by identity.
 */
package com.pro.betaggn.network.privatepage

open class CreateEventsSubsClass (val status:Int , val status_message:String)
