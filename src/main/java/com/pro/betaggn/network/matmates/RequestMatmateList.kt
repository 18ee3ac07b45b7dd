/*
 * Holds nine reassignable, non-null String fields describing one matmate.
 */
package com.pro.betaggn.network.matmates

/**
 * As a plain class, equality compares references, not field values.
 */
class RequestMatmateList (
    var name: String,
    var user_unique_id: String,
    var users_imageId: String,
    var user_ac_name: String,
    var user_pc_name: String,
    var user_state_name: String,
    var user_prty_name: String,
    var user_prty_abbr: String,
    var countryname: String 

        ) { 

}
