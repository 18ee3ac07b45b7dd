/*
 * Same shape as AppLeaderSupportersSeachSubsClass: an open, reassignable AppLeaderSupportersList
 * list.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderSupportersSubsClass (
    var list: List<AppLeaderSupportersList>
)
