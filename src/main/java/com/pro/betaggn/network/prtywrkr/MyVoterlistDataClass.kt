/*
 * Pairs an Int status with a list of MyVoterData entries, compared by value.
 */
package com.pro.betaggn.network.prtywrkr

data class MyVoterlistDataClass(
    val status : Int,
    val data : List<MyVoterData>

)
