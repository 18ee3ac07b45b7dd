/*
 * Reports the outcome of a remove-join request by posting the parsed status through RxBus.publish
 * with the tag RemoveJoinEvent; a failed call, a null response or a null body publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateRemoveJoinEventCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response?.body() != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            // The body was checked non-null above, so Gson parses a JSON object and dataclass is
            // used without its own null check.
            val dataclass = GsonBuilder().create()
                .fromJson("${value}", BaseDataClass::class.java)

            RxBus.publish(StatusCheckEventClass(dataclass.status, "RemoveJoinEvent"))
        }
    }
}
