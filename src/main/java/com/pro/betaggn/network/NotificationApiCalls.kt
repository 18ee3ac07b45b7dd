/*
 * Sends a mobile number and registration id, tagged with the leader's unique id, to the server
 * asynchronously, and reports the result through RxBus rather than a return value. The response
 * body is turned back into text, parsed as BaseDataClass, and its status is published as a
 * StatusCheckEventClass labelled "NotifRegister" for subscribers.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.LeaderData
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationApiCalls {

    val call: ApiService = LeaderData().getCall()

    fun useR_notif_register(mobileno:String ,regid:String){

        val json = JsonObject()

        json.addProperty("txtleadercode", LeaderData().getLeader_unique_id())
        json.addProperty("mobilenumber",mobileno)
        json.addProperty("regid",regid)
        Log.d("json :",json.toString())

        call.send_registeration_id(json).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
                response?.let {
                    // A null body becomes the text "null", which Gson parses to null, so the let
                    // below publishes nothing.
                    val response1:String= response?.body().toString()
                    Log.d("response : ",response1)
                    val bdc = GsonBuilder().create().fromJson<BaseDataClass>(response1, BaseDataClass::class.java)
                    bdc?.let { RxBus.publish(StatusCheckEventClass(it.status,"NotifRegister")) }
                }
            }
            override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

            }
        })
    }

}
