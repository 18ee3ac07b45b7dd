/*
 * Immutable wrapper holding a single list of MyMatmatesList entries.
 */
package com.pro.betaggn.network.userpage

data class MyMatesDataClass (
    val mymatmates : List<MyMatmatesList>
)
