/*
 * Mirrors the activation callback. The reply to a booth deactivation request becomes a status
 * event tagged with the booth code plus "PBDeactive", for example "12PBDeactive".
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeactivePollingBoothCallback(private val pbcode : String):Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        // A null body is skipped here, but the parsed object is then used without a null check.
        if (response != null && response.body() != null) {
            val jsonString = response.body().toString()
            Log.d("response : ",jsonString)
            val gson = GsonBuilder().create()
            val myCustomPojo = gson.fromJson(jsonString, BaseDataClass::class.java)
            RxBus.publish(StatusCheckEventClass(myCustomPojo.status, "${pbcode}PBDeactive"))
        }
    }
}
