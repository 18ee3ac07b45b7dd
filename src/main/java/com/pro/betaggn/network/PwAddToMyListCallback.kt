/*
 * Publishes the reply to an add-to-my-list request as a status event tagged with the voter code
 * plus "AddToList", so listeners can match the result to that voter.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PwAddToMyListCallback(private val votercode: String) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            // A null parse result returns without an event. For votercode "V7" the tag is
            // "V7AddToList".
            val myCustomPojo = gson.fromJson(jsonString, BaseDataClass::class.java) ?: return
            RxBus.publish(StatusCheckEventClass(myCustomPojo.status, "${votercode}AddToList"))
        }
    }
}
