/*
 * Holds eight required, non-null, mutable string fields, and it is open so other classes can
 * extend it.
 */
package com.pro.betaggn.network.privatepage

open class RsvpPWList(

     var name: String,
     var user_unique_id: String,
     var profile: String,
     var acname: String,
     var pcname: String,
     var statename: String,
     var prtyname: String,
     var prtyabbr: String,
)
