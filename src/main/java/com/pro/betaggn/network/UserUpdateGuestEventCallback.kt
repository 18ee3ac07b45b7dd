/*
 * Parses the reply to a guest update as BaseDataClass and publishes its status on RxBus, with a
 * tag built from the user code given at construction.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserUpdateGuestEventCallback(private val userCode: String) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            val body = (response!!.body().toString())
            Log.d("response : ",  body)

            val bdc = GsonBuilder().create().fromJson(body, BaseDataClass::class.java) ?: return
            // For user code "A1" the tag is "A1UserUpdateGuest", so a subscriber can tell which
            // user's update answered.
            RxBus.publish(StatusCheckEventClass(bdc.status, "${userCode}UserUpdateGuest"))
        }
    }
}
