package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Publishes the parsed status tagged "ManifestoSupport"; the tag carries no id, so concurrent
 * support requests can't be told apart.
 */
class PrivateSupportManifestosCallback : Callback<JsonObject>
{
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?)
    {
        if (response?.body() != null)
        {
            // A null body would turn into the text "null" here and Gson would then yield null, so
            // such responses are skipped.
            val result = response.body().toString()
            Log.d("response : ", result)

            val bdc = GsonBuilder().create().fromJson(result, BaseDataClass::class.java)
            RxBus.publish(StatusCheckEventClass(bdc.status, "ManifestoSupport"))
        }
    }

    /**
     * No event is published on failure, so listeners waiting for "ManifestoSupport" never hear of
     * it.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?)
    {

    }
}
