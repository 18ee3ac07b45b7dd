/*
 * Open holder of six mutable candi_ strings, three of them naming party fields.
 */
package com.pro.betaggn.network.support

open class Leaders(

        var candi_name: String,
        var candi_profile: String,
        var candi_secure_code: String,
        var candi_party: String,
        var candi_party_abbr: String,
        var candi_party_secure_code: String

)
