/*
 * Wraps an integer status and a SupportersClass list, with generated value equality.
 */
package com.pro.betaggn.network.privatepage

data class SupportersDataClass (

    val status: Int,
    val data : List<SupportersClass>

        )
