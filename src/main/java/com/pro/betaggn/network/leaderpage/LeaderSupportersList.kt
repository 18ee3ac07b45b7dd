package com.pro.betaggn.network.leaderpage

import com.pro.betaggn.network.timeline.HomepageSupportersList

//Subs class
class LeaderSupportersList ( user_name:String,
                             user_profile:String,
                             user_id:String) : HomepageSupportersList(user_name, user_profile, user_id) {
}
