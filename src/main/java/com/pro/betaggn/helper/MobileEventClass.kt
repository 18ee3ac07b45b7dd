package com.pro.betaggn.helper

//--------publish and subscribe class: the phone verification's reply, "Success" when confirmed-------
class MobileEventClass(var reply: String)
