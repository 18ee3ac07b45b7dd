/*
 * Holds one guest record with the same eight string fields as UserGuestLeadersList.
 */
package com.pro.betaggn.network.events

open class UserGuestPWList (var name: String, var user_unique_id: String, var profile: String, var acname: String, var pcname:String, var statename:String, var prtyname:String, var prtyabbr:String)
