/*
 * Reports an RSVP result as a StatusCheckEventClass tagged with usercode plus "UserAddRsvp", for
 * example "42UserAddRsvp", carrying the server status whatever it is. It runs only when both the
 * response and its body are non-null, and onFailure publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserAddRsvpEventCallback(private val usercode: String): Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null && response.body() != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            val xDataClass = gson.fromJson(res, BaseDataClass::class.java)

            RxBus.publish(StatusCheckEventClass(xDataClass.status, usercode + "UserAddRsvp"))

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
