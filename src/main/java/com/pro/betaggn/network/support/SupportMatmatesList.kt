/*
 * Mutable record of a name, unique id, party name, abbreviation and image id, with
 * LeadersDataClass and Mymatmates lists.
 */
package com.pro.betaggn.network.support

open class SupportMatmatesList(var name: String,
                          var user_unique_id:String,
                          var user_prty_name:String,
                          var users_imageId:String,
                          var user_prty_abbr:String,
                          var leaders: List<LeadersDataClass>,
                          var mymatmates:List<Mymatmates>) {
}
