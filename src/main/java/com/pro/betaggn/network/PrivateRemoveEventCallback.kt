/*
 * Reports the outcome of a remove-event request by posting the server's status through
 * RxBus.publish with the tag RemoveEvent; a failed call or a null response publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateRemoveEventCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            // A null body prints as the text null, which Gson reads back as null, so nothing is
            // published in that case.
            val dataclass = GsonBuilder().create()
                .fromJson("${value}", BaseDataClass::class.java)

            if (dataclass != null) RxBus.publish(StatusCheckEventClass(dataclass.status, "RemoveEvent"))
        }
    }
}
