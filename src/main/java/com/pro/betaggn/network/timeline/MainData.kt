/*
 * Mutable plain class (not a data class) holding eight string fields with no defaults, so every
 * value must be passed in.
 */
package com.pro.betaggn.network.timeline

class MainData (
    var leader_imageId:String,
    var leader_coverimage:String,
    var leader_prty_name:String ,
    var leader_prty_abbr:String ,
    var leader_prty_symbol:String,
    var leader_prty_category:String,
    var postion1:String,
    var postion2:String)
