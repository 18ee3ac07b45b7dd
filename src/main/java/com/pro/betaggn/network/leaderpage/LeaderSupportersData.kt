package com.pro.betaggn.network.leaderpage

//Supported by users Data
data class LeaderSupportersData(val user_name:String,
                                val user_profile:String,
                                val user_id:String)
