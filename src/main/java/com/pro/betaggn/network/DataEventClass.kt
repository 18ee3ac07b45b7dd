/*
 * Holds one user's profile as plain mutable fields set from the constructor: a numeric status code
 * plus strings for names, email, gender, image ids, mobile number and more.
 */
package com.pro.betaggn.network

/**
 * Every property is a non-null var, so callers must supply all nineteen values and may reassign
 * them later.
 */
class DataEventClass (
        var status_code:Int,
        var userId:String,
        var firstname:String,
        var middlename:String,
        var lastname:String,
        var emailid:String,
        var gender:String,
        var users_imageId:String,
        var cover_profile_image:String,
        var firstmobileno:String,
        var voterid:String,
        var user_state_name:String,
        var user_state_abbr:String,
        var user_pc_name:String,
        var user_ac_name:String,
        var user_prty_name:String,
        var user_prty_abbr:String,
        var status:String,
        var language:String)
