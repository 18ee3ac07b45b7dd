package com.pro.betaggn.network.leaderpage

//Subs class
class LeaderVideosSubsClass ( var list: List<LeaderVideosList>) {
}
