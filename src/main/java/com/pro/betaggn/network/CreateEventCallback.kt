/*
 * Parses the reply to an event-creation call and publishes its status together with the server's
 * status_message as a CreateEventsSubsClass, so the subscriber receives the message text rather
 * than a tag string.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.CreateEventsDataClass
import com.pro.betaggn.network.privatepage.CreateEventsSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateEventCallback  : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)
            val cedc = GsonBuilder().create().fromJson(res, CreateEventsDataClass::class.java)
            // A null parse result publishes nothing, so no event goes out.
            if (cedc != null) RxBus.publish(CreateEventsSubsClass(cedc.status, cedc.status_message))
        }
    }

    /**
     * A failed call publishes nothing, so the subscriber gets no status or message.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
