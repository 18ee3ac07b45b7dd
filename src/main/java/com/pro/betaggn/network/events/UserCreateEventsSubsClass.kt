/*
 * Status code and message pair; being open rather than data, it lacks value equality.
 */
package com.pro.betaggn.network.events

open class UserCreateEventsSubsClass(
    val status: Int,
    val status_message: String

)
