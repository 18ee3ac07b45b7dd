/*
 * Parses the remove-support reply into BaseDataClass and publishes its status on RxBus, tagged
 * "ManifestoRemoveSupport".
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivatePageApiNotSupportManifestosCallback : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        // A body is required, so the parse receives a JSON object rather than "null".
        if (response != null && response.body() != null) {
            val res = "${response.body()}"
            Log.d("response : ",res)
            val pwDataClass = GsonBuilder().create().fromJson(res,BaseDataClass::class.java)
            // The tag names no manifesto, so subscribers cannot tell which request this answers.
            RxBus.publish(StatusCheckEventClass(pwDataClass.status,"ManifestoRemoveSupport"))
        }
    }

    /**
     * Failures publish nothing.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
