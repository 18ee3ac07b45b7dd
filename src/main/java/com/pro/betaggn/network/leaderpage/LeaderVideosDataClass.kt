package com.pro.betaggn.network.leaderpage

//VideoData Class
data class LeaderVideosDataClass(val status:Int,
                                 val data:List<LeaderVideosData>)
