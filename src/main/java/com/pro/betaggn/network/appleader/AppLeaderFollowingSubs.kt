/*
 * An open class with one reassignable property that holds a list of AppLeaderLeadersList items.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderFollowingSubs (var list:List<AppLeaderLeadersList> )
