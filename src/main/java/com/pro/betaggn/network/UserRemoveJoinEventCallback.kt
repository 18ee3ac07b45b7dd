/*
 * Parses the reply to a leave-event request into BaseDataClass and publishes its status under the
 * fixed tag "UserRemoveJoinEvent". Every status is forwarded, and a null response or null body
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

class UserRemoveJoinEventCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            Log.d("response : ", "${response.body()}")
            val result = "${response?.body()}"
            val gSonBuilder = GsonBuilder()
            val gson = gSonBuilder.create()
            val baseDataClass : BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
            // No id is added to the tag, so two overlapping requests yield events that cannot be
            // told apart.
            RxBus.publish(StatusCheckEventClass(baseDataClass.status,"UserRemoveJoinEvent"))
        }
    }
}
