package com.pro.betaggn.network.leaderpage

//Subs Class
class LeaderVideosList (var user_name:String,
                        var user_profile:String,
                        var user_id:String,
                        var VideosUrl:String)
{
}
