/*
 * Pairs a numeric status with a list of Data profile records.
 */
package com.pro.betaggn.network.profile

data class ProfileDataClass(
    var status : Int,
    var data: List<Data>
)
