/*
 * Pairs an integer status with a list of ProfessionList items; as a data class, it compares both
 * fields by value.
 */
package com.pro.betaggn.network.helperapi

data class ProfessionDataClass(

    val status: Int,

    val data: List<ProfessionList>,

    )
