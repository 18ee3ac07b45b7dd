/*
 * Forwards the server's status and status_message on RxBus as a StatusCheckEventClass, for any
 * status value and not only 200. Both the response and its body must be non-null first, and a
 * network failure publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TimelineHeaderCallback : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null && response.body() != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            val xDataClass = gson.fromJson(res, BaseDataClass::class.java)

            RxBus.publish(StatusCheckEventClass(xDataClass.status, xDataClass.status_message))

        }

    }
}
