/*
 * Open holder of three mutable user strings: name, profile and id.
 */
package com.pro.betaggn.network.support

open class Mymates(

        var user_name: String,
        var user_profile: String,
        var user_id: String

)
