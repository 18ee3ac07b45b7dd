/*
 * Reports the outcome of a user location event request. The body is parsed as BaseDataClass, and
 * its status is published unfiltered on RxBus with the tag "UserLocationEvent".
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserLocationEventCallback internal constructor() : Callback<JsonObject>{
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null){
            val dataString = response.body().toString()
            Log.d("response : ", dataString)

            val gson = GsonBuilder().create()
            val bdc = gson.fromJson(dataString, BaseDataClass::class.java) ?: return
            // Any status value is forwarded, success or not, and a null parse result publishes
            // nothing.
            RxBus.publish(StatusCheckEventClass(bdc.status, "UserLocationEvent"))
        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
