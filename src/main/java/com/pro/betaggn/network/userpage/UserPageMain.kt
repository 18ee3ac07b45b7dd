/*
 * Pairs an integer status with a list of UserPageData records.
 */
package com.pro.betaggn.network.userpage

data class UserPageMain (
    val status : Int,
    val data : List<UserPageData>
)
