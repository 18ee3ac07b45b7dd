/*
 * Handles the reply to a manifesto update by publishing its parsed status on RxBus as a
 * StatusCheckEventClass with the fixed message "ManifestoUpdate"; failures publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateUpdateManifestosCallback : Callback<JsonObject>
{
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?)
    {
        if (response != null)
        {
            // A null body is stringified as "null", which Gson parses to null, so the check below
            // skips publishing.
            val result = response.body().toString()
            Log.d("response : ", result)

            val bdc = GsonBuilder().create().fromJson(result, BaseDataClass::class.java)
            if (bdc != null)
                RxBus.publish(StatusCheckEventClass(bdc.status, "ManifestoUpdate"))
        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?)
    {

    }
}
