/*
 * Reports the reply to a remove-star request for one manifesto. The body is parsed into
 * BaseDataClass, and its status is published on RxBus with a tag built from manifestoId.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * manifestoId only shapes the event tag, so listeners can match the reply to its manifesto.
 */
class PrivatePageApiNotStarManifestosCallback(private val manifestoId: String) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null && response.body() != null) {
            val res = "${response.body()}"
            Log.d("response : ",res)
            val pwDataClass = GsonBuilder().create().fromJson(res,BaseDataClass::class.java)
            // For manifestoId "42" the tag is "42ManifestoNotStar", and any status is forwarded.
            RxBus.publish(StatusCheckEventClass(pwDataClass.status,"${manifestoId}ManifestoNotStar"))
        }
    }

    /**
     * Failures send no event.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
