/*
 * Holds one guest supporter record whose eight string fields match UserGuestPWList in order.
 */
package com.pro.betaggn.network.events

open class UserGuestSupportersList (var name: String, var user_unique_id: String, var profile: String, var acname: String, var pcname:String, var statename:String, var prtyname:String, var prtyabbr:String)
