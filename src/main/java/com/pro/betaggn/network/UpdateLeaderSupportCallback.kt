/*
 * Publishes the status of a leader-support update for one voter as a status event on RxBus. A null
 * parse result or a failed call publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateLeaderSupportCallback(private val votercode : String) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val myCustomPojo = gson.fromJson(jsonString, BaseDataClass::class.java) ?: return
            // Unlike the other voter callbacks, the code follows the fixed word, so votercode "V7"
            // gives "UpdateLeaderSupportV7". Listeners must match this order.
            RxBus.publish(StatusCheckEventClass(myCustomPojo.status,"UpdateLeaderSupport$votercode"))
        }
    }
}
