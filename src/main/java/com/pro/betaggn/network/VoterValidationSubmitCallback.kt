/*
 * Turns the reply to a voter validation submission into a status event on RxBus, tagged with the
 * voter code given at construction.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoterValidationSubmitCallback internal constructor(private val votercode: String): Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ",jsonString)
            val gson: Gson = GsonBuilder().create()
            // The status is forwarded whatever its value. For example, code V1 with status 400
            // publishes status 400 and tag V1ValidateVoter.
            var dataClass = gson.fromJson(jsonString, BaseDataClass::class.java) ?: return
            // the event tag carries the voter code so subscribers can match the submitted voter
            RxBus.publish(StatusCheckEventClass(dataClass.status,votercode + "ValidateVoter"))
        }
    }


}
