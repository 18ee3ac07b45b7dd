package com.pro.betaggn.network.leaderpage

//subs class
class LeaderpageMainSubs(var list: List<PageData>)
