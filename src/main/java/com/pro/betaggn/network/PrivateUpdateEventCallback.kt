/*
 * Handles the reply to an event update request: the body is logged, parsed into BaseDataClass, and
 * its status is published on RxBus as a StatusCheckEventClass with the fixed message
 * "EventUpdate", so any listener for that class can react.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateUpdateEventCallback : Callback<JsonObject>
{
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?)
    {
        if (response != null)
        {
            // A null body becomes the text "null"; Gson then returns null and nothing is
            // published.
            val result = response.body().toString()
            Log.d("response : ", result)

            val bdc = GsonBuilder().create().fromJson(result, BaseDataClass::class.java)
            if (bdc != null)
            {
                RxBus.publish(StatusCheckEventClass(bdc.status, "EventUpdate"))
            }
        }
    }

    /**
     * Failures publish nothing, so listeners get no event when the request itself fails.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?)
    {

    }
}
