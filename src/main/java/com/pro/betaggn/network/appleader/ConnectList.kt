/*
 * Open, mutable record of a leader's contact details: phone, mobile, email, three addresses,
 * website and five social user IDs. All thirteen fields are non-null Strings set at construction.
 */
package com.pro.betaggn.network.appleader

open class ConnectList (

    var leader_name: String,
    var leader_phoneno: String,
    var leader_mobileno: String,
    var leader_emailid: String,
    var leader_address: String,
    var leader_residenceaddress: String,
    var leader_officeaddress: String,
    var leader_website: String,
    var facebook_userid: String,
    var twitter_userid: String,
    var instagram_userid: String,
    var linkedin_userid: String,
    var whatsapp_userid: String
)
