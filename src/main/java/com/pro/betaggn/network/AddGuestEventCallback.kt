/*
 * Reads the status from the reply to an add-guest call and publishes it on RxBus, tagged with the
 * caller's usercode followed by "AddGuest".
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddGuestEventCallback(private val usercode: String?) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)
            // The elvis return leaves here when Gson yields null, so a reply that parses to
            // nothing sends no event.
            val bdc = GsonBuilder().create().fromJson(res, BaseDataClass::class.java) ?: return
            // For usercode "U7" the tag is "U7AddGuest"; a null usercode gives "nullAddGuest".
            RxBus.publish(StatusCheckEventClass(bdc.status, usercode+"AddGuest"))
        }
    }

    /**
     * Failures publish nothing.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
