/*
 * Pairs an integer status with a list of MyLeadersData entries.
 */
package com.pro.betaggn.network.userpage

data class MyLeadersDataClass (
    val status : Int,
    val data : List<MyLeadersData>
)
