/*
 * Holds one guest entry as ten mutable String properties, position_no first; none is nullable or
 * defaulted, so every value must be passed in.
 */
package com.pro.betaggn.network.privatepage

open class GuestList(var position_no:String, var name: String,
                var user_unique_id: String,
                var profile: String,
                var acname: String,
                var pcname: String,
                var statename: String,
                var prtyname: String,
                var prtyabbr: String,
                var status: String)
{
}
