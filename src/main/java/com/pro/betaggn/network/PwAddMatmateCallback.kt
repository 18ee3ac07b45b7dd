/*
 * Reports the outcome of an add-matmate request as a status event tagged with the user id followed
 * by "AddMatmate", so listeners can tell requests for different users apart.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PwAddMatmateCallback(private val userid : String) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val myCustomPojo = gson.fromJson(jsonString, BaseDataClass::class.java) ?: return
            // For userid "u5" the tag is "u5AddMatmate". The status comes from the parsed body,
            // not from the HTTP code.
            RxBus.publish(StatusCheckEventClass(myCustomPojo.status, "${userid}AddMatmate"))
        }
    }
}
