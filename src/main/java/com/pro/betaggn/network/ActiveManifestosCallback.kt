/*
 * Parses a server reply into BaseDataClass and publishes its status on RxBus under the fixed tag
 * "Active", with no user prefix, so every reply of this kind looks the same to subscribers.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActiveManifestosCallback  : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)
            val bdc = GsonBuilder().create().fromJson(res, BaseDataClass::class.java)
            // A null parse result publishes nothing.
            if (bdc != null) RxBus.publish(StatusCheckEventClass(bdc.status, "Active"))
        }
    }

    /**
     * Failures are dropped without an event.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
