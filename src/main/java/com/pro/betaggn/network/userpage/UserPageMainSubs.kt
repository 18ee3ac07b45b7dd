/*
 * Open, mutable wrapper that holds one list of UserPageData records.
 */
package com.pro.betaggn.network.userpage

open class UserPageMainSubs(
    var list : List<UserPageData>
)
