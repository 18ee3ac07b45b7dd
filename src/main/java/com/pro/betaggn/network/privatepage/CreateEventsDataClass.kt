/*
 * Pairs an integer status with a status message, with data-class value equality and copy.
 */
package com.pro.betaggn.network.privatepage

data class CreateEventsDataClass (val status:Int ,  val status_message: String)
