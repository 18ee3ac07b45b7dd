/*
 * Open, mutable wrapper that holds one list of MyMatmatesList entries.
 */
package com.pro.betaggn.network.userpage

open class MyMatmatesSubsClass (
    var list : List<MyMatmatesList>
)
