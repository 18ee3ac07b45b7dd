/*
 * Pairs an integer status with MyMatesDataClass wrappers, so data nests lists.
 */
package com.pro.betaggn.network.userpage

data class MyMatmatesDataClass (
    val status : Int,
    val data : List<MyMatesDataClass>
)
