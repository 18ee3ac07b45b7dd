/*
 * Wraps an AppLeaderLeadersList list in a var, so callers can swap in a new list later.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderFollowingSearchSubs (var list:List<AppLeaderLeadersList> )
