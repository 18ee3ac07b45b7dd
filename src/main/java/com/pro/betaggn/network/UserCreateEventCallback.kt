/*
 * Reports the result of creating an event: onResponse logs the reply, parses it with Gson into
 * UserCreateEventsDataClass and publishes its status together with its status_message as a
 * UserCreateEventsSubsClass, without checking the status; onFailure publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserCreateEventsDataClass
import com.pro.betaggn.network.events.UserCreateEventsSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserCreateEventCallback internal constructor()
    : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val responseBody = response.body().toString()
            Log.d("response : ", responseBody)
            val gson = GsonBuilder().create()
            val eventEditData = gson.fromJson(responseBody, UserCreateEventsDataClass::class.java) ?: return

            // The status is passed through unfiltered, so subscribers must tell success from
            // failure themselves.
            RxBus.publish(UserCreateEventsSubsClass(eventEditData.status, eventEditData.status_message))
        }
    }
}
