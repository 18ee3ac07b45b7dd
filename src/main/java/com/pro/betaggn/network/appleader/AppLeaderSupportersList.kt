/*
 * Holds six reassignable String fields, and all of them must be non-null except countryname, which
 * accepts null.
 */
package com.pro.betaggn.network.appleader

open class AppLeaderSupportersList (var user_id:String,var user_name:String,var user_profile:String,var user_state_name:String,
                               var userstatus:String,var countryname:String?)
