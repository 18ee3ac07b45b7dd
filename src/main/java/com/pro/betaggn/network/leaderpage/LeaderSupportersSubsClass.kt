package com.pro.betaggn.network.leaderpage

//Subs class
class LeaderSupportersSubsClass( var list:List<LeaderSupportersList>) {
}
