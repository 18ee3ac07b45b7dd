/*
 * Reports the result of a manifesto un-star request as a StatusCheckEventClass on RxBus. It
 * forwards whatever status the server returned. A null response or null body publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserNotStarManifestosCallback(private val manifestoid:String) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            Log.d("response : ", "${response.body()}")
            val result = "${response?.body()}"
            val gSonBuilder = GsonBuilder()
            val gson = gSonBuilder.create()
            val baseDataClass : BaseDataClass = gson.fromJson(result, BaseDataClass::class.java) ?: return
            // The tag is the manifesto id followed by a fixed suffix. For manifestoid "m7" it
            // reads "m7UserManifestoNotStar", which lets a subscriber match the status to that one
            // manifesto.
            RxBus.publish(StatusCheckEventClass(baseDataClass.status,manifestoid+"UserManifestoNotStar"))
        }

    }
}
