/*
 * An open class whose single list of AppLeaderLeadersList entries can be replaced after
 * construction.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderFollowedSearchSubs (var list:List<AppLeaderLeadersList> )
