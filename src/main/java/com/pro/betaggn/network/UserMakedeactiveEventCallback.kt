/*
 * Reports the result of deactivating an event. The body is parsed as BaseDataClass, and its status
 * is published on RxBus tagged "UserDeactiveEvent", without checking its value.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserMakedeactiveEventCallback internal constructor(): Callback<JsonObject>{
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?){
        if (response != null){
            val dataString = response.body().toString()
            Log.d("response : ", dataString)

            val gson = GsonBuilder().create()
            val bdc = gson.fromJson(dataString, BaseDataClass::class.java) ?: return
            // A status of 200 or any failure code is forwarded alike, and a null parse result
            // returns earlier without an event.
            RxBus.publish(StatusCheckEventClass(bdc.status, "UserDeactiveEvent"))

        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
