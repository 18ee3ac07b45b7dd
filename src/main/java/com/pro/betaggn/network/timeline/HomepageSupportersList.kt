/*
 * Mutable, subclassable supporter entry; as a plain class it gets no generated value equality.
 */
package com.pro.betaggn.network.timeline

open class HomepageSupportersList(
    var user_name: String,
    var user_profile: String,
    var user_id: String
)
