/*
 * Read-only holder of three candi_ strings; Data keeps a list of these.
 */
package com.pro.betaggn.network.support

open class LeadersDataClass(
                val candi_name: String,
                val candi_profile: String,
                val candi_secure_code: String
)
