/*
 * Open holder of a reassignable, non-null list of AppLeaderSupportersList entries.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderSupportersSeachSubsClass (
    var list: List<AppLeaderSupportersList>
)
