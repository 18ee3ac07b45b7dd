/*
 * An open holder for an AppLeaderLeadersList list, with the same shape as the other open list
 * holders.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderFollowedSubs (var list:List<AppLeaderLeadersList> )
