/*
 * Parses the reply to an event update as BaseDataClass and publishes its status on RxBus tagged
 * "UserEventUpdate", whatever that status is.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserUpdateEventCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            // A null body becomes the text "null", which Gson parses to null, so nothing is
            // published.
            val body = (response!!.body().toString())
            Log.d("response : ",  body)

            val bdc = GsonBuilder().create().fromJson(body, BaseDataClass::class.java) ?: return
            RxBus.publish(StatusCheckEventClass(bdc.status, "UserEventUpdate"))
        }
    }
}
