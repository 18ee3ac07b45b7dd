/*
 * Parses a Retrofit reply into BaseDataClass and posts its status on RxBus as a
 * StatusCheckEventClass tagged "Deactive", whatever that status is, leaving its meaning to
 * subscribers.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateDeactiveManifestosCallback internal constructor()
    : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            // A missing body turns into the text "null", which Gson maps to null, ending the call
            // at the guard.
            val responses="${response.body()}"
            Log.d("response : ", responses)
            val gson= GsonBuilder().create()
            val dataClass:BaseDataClass?= gson.fromJson(responses, BaseDataClass::class.java)
            if (dataClass == null) return
            RxBus.publish(StatusCheckEventClass(dataClass.status,"Deactive"))
        }
    }
}
