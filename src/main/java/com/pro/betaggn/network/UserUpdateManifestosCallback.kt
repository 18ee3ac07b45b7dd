/*
 * Parses the reply to a manifesto update as BaseDataClass and publishes its status on RxBus under
 * the tag "UserManifestoUpdate", success or not.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserUpdateManifestosCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            // A null body turns into the text "null", Gson returns null, and the return below ends
            // the call silently.
            val body = (response!!.body().toString())
            Log.d("response : ",  body)

            val bdc = GsonBuilder().create().fromJson(body, BaseDataClass::class.java) ?: return
            RxBus.publish(StatusCheckEventClass(bdc.status, "UserManifestoUpdate"))
        }
    }
}
