package com.pro.betaggn.network

//--------publish and subscribe class-------
open class StatusCheckEventClass(var status:Int,var status_message: String)
