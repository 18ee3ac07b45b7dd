/*
 * Parses the reply to supporting a manifesto as BaseDataClass and sends its status on RxBus under
 * the fixed tag "UserManifestoSupport".
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserSupportManifestosCallback  : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            val body = (response!!.body().toString())
            Log.d("response : ",  body)
            val bdc = GsonBuilder().create().fromJson(body, BaseDataClass::class.java) ?: return
            // Every status is published, so subscribers must check the code themselves to tell
            // success from failure.
            RxBus.publish(StatusCheckEventClass(bdc.status, "UserManifestoSupport"))
        }



    }
}
