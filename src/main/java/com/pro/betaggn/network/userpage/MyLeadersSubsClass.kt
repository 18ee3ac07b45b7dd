/*
 * Open, mutable wrapper that holds one list of MyLeadersList entries.
 */
package com.pro.betaggn.network.userpage

open class MyLeadersSubsClass (
    var list : List<MyLeadersList>
)
