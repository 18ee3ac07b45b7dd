package com.pro.betaggn.network.support

//Model Class
open class Mymatmates(val firstname:String,val user_unique_id:String,val users_imageId:String)
