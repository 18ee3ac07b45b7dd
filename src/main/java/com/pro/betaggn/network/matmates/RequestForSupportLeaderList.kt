/*
 * Mutable, inheritable record of eleven non-null String fields; none are checked, so empty values
 * pass through unchanged.
 */
package com.pro.betaggn.network.matmates

open class RequestForSupportLeaderList(
    var candidate_name: String,
    var candi_prfl_image: String,
    var candi_secure_code: String,
    var prty_name: String,
    var prty_abbr: String,
    var ResquestSend: String,
    var ConfirmButton:String,
    var statename:String,
    var state_abbr:String,
    var pc_name:String,
    var ac_name:String


) {

}
