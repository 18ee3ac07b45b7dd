/*
 * Handles the reply to a guest update: the body is parsed into BaseDataClass and its status is
 * published on RxBus, with the message built from the usercode given at construction.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateUpdateGuestEventCallback(private val usercode:String) : Callback<JsonObject>
{
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?)
    {
        if (response != null)
        {
            // A missing body gives the text "null", which Gson parses to null, so nothing is
            // published.
            val result = response.body().toString()
            Log.d("response : ", result)

            val bdc = GsonBuilder().create().fromJson(result, BaseDataClass::class.java) ?: return
            // Prefixing the usercode lets a listener match the reply for one guest; for usercode
            // "u7" the message is "u7UpdateGuest".
            RxBus.publish(StatusCheckEventClass(bdc.status, usercode+"UpdateGuest"))
        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?)
    {

    }
}
