/*
 * Parses the reply to a remove-RSVP request into BaseDataClass and publishes its status as a
 * StatusCheckEventClass. The status is forwarded whatever its value. A null response or null body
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

class UserRemoveRsvpEventCallback(private val usercode : String) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            Log.d("response : ", "${response.body()}")
            val result = "${response?.body()}"
            val gSonBuilder = GsonBuilder()
            val gson = gSonBuilder.create()
            val baseDataClass : BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
            // Prefixing usercode makes the tag per user. For usercode "u12" it becomes
            // "u12UserRemoveRsvp".
            RxBus.publish(StatusCheckEventClass(baseDataClass.status,usercode+"UserRemoveRsvp"))
        }
    }
}
