/*
 * Reports the join-event reply by parsing it into BaseDataClass and publishing its status on
 * RxBus, tagged "JoinEvent".
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivatePageApiJoinEventCallback: Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        // Checking the body first means the parse gets a JSON object rather than the text "null".
        if (response != null && response.body() != null) {
            val res = "${response.body()}"
            Log.d("response : ", res)
            val dataClass = GsonBuilder().create().fromJson(res,BaseDataClass::class.java)
            // Any status, success or not, is published, and subscribers decide what it means.
            RxBus.publish(StatusCheckEventClass(dataClass.status,"JoinEvent"))
        }
    }

    /**
     * Failures publish nothing.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
