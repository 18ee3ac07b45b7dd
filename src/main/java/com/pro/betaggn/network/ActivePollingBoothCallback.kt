/*
 * Turns the reply to a polling-booth activation request into a status event on RxBus. The event is
 * tagged with the booth code, so a listener can tell which booth it concerns. A failed call
 * publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivePollingBoothCallback(private val pbcode : String):Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ",jsonString)
            val gson = GsonBuilder().create()
            val myCustomPojo = gson.fromJson(jsonString, BaseDataClass::class.java) ?: return
            // The tag is the booth code followed by "PBActive", so pbcode "12" gives "12PBActive".
            RxBus.publish(StatusCheckEventClass(myCustomPojo.status, "${pbcode}PBActive"))
        }
    }
}
