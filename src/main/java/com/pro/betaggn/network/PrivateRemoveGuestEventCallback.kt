/*
 * Reports the outcome of a remove-guest request: the body is logged, parsed by Gson as
 * BaseDataClass, and its status posted through RxBus.publish under a tag built from the usercode
 * given at construction.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateRemoveGuestEventCallback(val usercode: String) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            val dataclass = GsonBuilder().create()
                .fromJson("${value}", BaseDataClass::class.java)

            if (dataclass != null)
                // The tag is the usercode followed by RemoveGuest, so usercode u7 gives the tag
                // u7RemoveGuest.
                RxBus.publish(StatusCheckEventClass(dataclass.status, "${usercode}RemoveGuest"))
        }
    }
}
