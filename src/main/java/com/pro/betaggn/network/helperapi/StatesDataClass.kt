/*
 * Pairs an integer status with a list of Data items; as a data class, its equality and hashCode
 * use both fields.
 */
package com.pro.betaggn.network.helperapi

data class StatesDataClass(

    val status: Int,

    val data: List<Data>,

    )
