/*
 * Holds seven reassignable non-null String fields; each one has to be passed at construction,
 * because none has a default value.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderLeadersList (var candi_name:String,var candi_profile:String,var candi_secure_code:String,var candi_party:String
                      ,var candi_party_abbr:String,var candi_party_secure_code:String,var userstatus:String)
