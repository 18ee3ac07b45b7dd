/*
 * Reports a manifesto activation result as a StatusCheckEventClass carrying the server's status
 * and the fixed tag "UserActive", whatever the status is. Subscribers tell this result apart by
 * that tag. A null parse or a network failure sends no event.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserActiveManifestosCallback : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            val xDataClass = gson.fromJson(res, BaseDataClass::class.java)

            if (xDataClass != null) RxBus.publish(StatusCheckEventClass(xDataClass.status, "UserActive"))

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
