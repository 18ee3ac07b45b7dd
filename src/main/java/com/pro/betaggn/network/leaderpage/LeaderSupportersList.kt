package com.pro.betaggn.network.leaderpage

//Subs class
class LeaderSupportersList ( var user_name:String,
                             var user_profile:String,
                             var user_id:String) {
}
