package com.pro.betaggn.network.leaderpage

//Page main data
data class LeaderpageMain( val status: Int,
                           val data: List<PageData>)
