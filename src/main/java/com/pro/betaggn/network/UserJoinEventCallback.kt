/*
 * Reports the outcome of a join-event request by parsing the body as BaseDataClass. Its status is
 * published on RxBus whatever its value, tagged "UserJoinEvent".
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserJoinEventCallback internal constructor(): Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null){
            val dataString = response.body().toString()
            Log.d("response : ", dataString)

            val gson = GsonBuilder().create()
            val bdc = gson.fromJson(dataString, BaseDataClass::class.java) ?: return
            // No status filter is applied: a failure status such as 101 is published exactly like
            // 200.
            val joinEvent = StatusCheckEventClass(bdc.status, "UserJoinEvent")
            RxBus.publish(joinEvent)
        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
