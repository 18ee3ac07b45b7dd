/*
 * Pairs a list of count records with a list of voter records, both read-only.
 */
package com.pro.betaggn.network.prtywrkr

data class MyVoterData(
    val TotalCount: List<MyTotalCountList>,
    val Voters : List<MyVotersList>
)
