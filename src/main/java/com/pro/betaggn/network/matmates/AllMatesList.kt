/*
 * One mate entry; user_ac_name, user_pc_name and user_state_name default to empty strings and
 * matmatestotalmatmates to zero when the caller omits them.
 */
package com.pro.betaggn.network.matmates

open class AllMatesList(var name: String, var user_unique_id: String,var users_imageId: String,var user_prty_abbr: String,
                   var user_ac_name: String = "",var user_pc_name: String = "",var user_state_name: String = "",var countryname: String,
                   var matmatestotalmatmates: Int=0,var matmatesconnectedID: String) {

}
