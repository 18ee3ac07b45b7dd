package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Publishes the parsed status on RxBus tagged with the manifesto id plus "ManifestoStar", so a
 * listener can tell which manifesto's star request finished.
 */
class PrivateStarManifestosCallback(private val manifestoid: String) : Callback<JsonObject>
{
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?)
    {
        if (response != null)
        {
            // A null body becomes the text "null", and Gson parses that to null, so nothing is
            // published in that case.
            val result = response.body().toString()
            Log.d("response : ", result)

            val bdc = GsonBuilder().create().fromJson(result, BaseDataClass::class.java)
            if (bdc != null) RxBus.publish(StatusCheckEventClass(bdc.status, manifestoid+"ManifestoStar"))
        }
    }

    /**
     * Failures publish nothing, so a listener gets no event when the request fails.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?)
    {

    }
}
