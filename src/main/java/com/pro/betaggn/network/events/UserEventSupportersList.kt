/*
 * Holds one supporter record as ten mutable strings; because the class is open, it can be
 * subclassed.
 */
package com.pro.betaggn.network.events

open class UserEventSupportersList (var name: String, var profile: String, var acname: String, var pcname:String, var statename:String, var prtyname:String, var prtyabbr:String, var countryname:String, var user_unique_id: String, var Status:String)
