/*
 * Holds one guest leader record as eight mutable strings, with no value equality.
 */
package com.pro.betaggn.network.events

open class UserGuestLeadersList (var name: String, var user_unique_id: String, var profile: String, var acname: String, var pcname:String, var statename:String, var prtyname:String, var prtyabbr:String)
