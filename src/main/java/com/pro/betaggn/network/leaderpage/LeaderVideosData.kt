package com.pro.betaggn.network.leaderpage

//Videos By Users
data class LeaderVideosData( val user_name:String,
                             val user_profile:String,
                             val user_id:String,
                             val VideosUrl:String)
