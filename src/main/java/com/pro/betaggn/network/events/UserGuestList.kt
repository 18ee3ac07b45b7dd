/*
 * Holds one guest record as ten mutable strings, with position_no first; open, not a data class.
 */
package com.pro.betaggn.network.events

open class UserGuestList (var position_no:String, var name: String, var user_unique_id: String, var profile: String, var acname: String, var pcname:String, var statename:String, var prtyname:String, var prtyabbr:String, var Status:String)
