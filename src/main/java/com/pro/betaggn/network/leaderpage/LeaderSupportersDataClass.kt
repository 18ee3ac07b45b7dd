package com.pro.betaggn.network.leaderpage

//Supported Data Class
data class LeaderSupportersDataClass(val status:Int,
                                     val data:List<LeaderSupportersData>)
