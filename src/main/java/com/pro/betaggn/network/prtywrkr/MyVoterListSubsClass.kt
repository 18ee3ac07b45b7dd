/*
 * Holds one count record and a voter list, both mutable and reassignable.
 */
package com.pro.betaggn.network.prtywrkr

open class MyVoterListSubsClass(
    var countdata: MyTotalCountList,
    var list: List<MyVotersList>)
