package com.pro.betaggn.network.leaderpage

//Subs Class
class LeaderPhotosSubsClass (var list: List<LeaderPhotosList>)
