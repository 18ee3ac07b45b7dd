package com.pro.betaggn.network.leaderpage

import com.pro.betaggn.network.timeline.HomepageVideosList

//Subs Class
// A home-page video row: a leader's video has no message, and its URL is both its picture and its link.
class LeaderVideosList (user_name:String,
                        user_profile:String,
                        user_id:String,
                        VideosUrl:String) : HomepageVideosList(user_name, user_profile, user_id, VideosUrl, "", VideosUrl)
{
}
