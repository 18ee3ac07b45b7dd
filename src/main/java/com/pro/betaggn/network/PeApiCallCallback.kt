/*
 * Handles the reply to this call by parsing the body into BaseDataClass and publishing its status
 * and status_message on RxBus as a StatusCheckEventClass.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Response

class PeApiCallCallback internal constructor(): retrofit2.Callback<JsonObject>{
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {}

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            // A null body gives "null", which parses to null, so nothing is published.
            val responseMain = response.body().toString()

            Log.d("response : ", responseMain)

            val bd = GsonBuilder().create().fromJson(responseMain, BaseDataClass::class.java) ?: return

            // Published for every status, not only 200, so subscribers must check the status
            // themselves.
            RxBus.publish(StatusCheckEventClass(bd.status,bd.status_message))

        }
    }
}
