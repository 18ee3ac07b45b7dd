/*
 * Handles the religion and caste update reply: the logged body is parsed into BaseDataClass, and
 * its status is published on RxBus under the tag "UpdateReligionCaste".
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateReligionCasteCallback internal constructor() : Callback<JsonObject> {
    /**
     * A failed call publishes no event.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val upmobno = response.body().toString()
            Log.d("response : ",upmobno)

            // The elvis return ends the method when parsing yields null, which has the same effect
            // as the if-guard in the other update callbacks.
            val upmdc = GsonBuilder().create().fromJson(upmobno, BaseDataClass::class.java) ?: return
            RxBus.publish(StatusCheckEventClass(upmdc.status,"UpdateReligionCaste"))

        }
    }
}
