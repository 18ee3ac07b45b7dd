/*
 * Reports the result of creating a manifesto: onResponse logs the reply, parses it into
 * BaseDataClass and publishes its status on RxBus as a StatusCheckEventClass tagged
 * "UserManifestoCreate", for any status value; onFailure publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserCreateManifestosCallback internal constructor()
    : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val responseBody = response.body().toString()
            Log.d("response : ", responseBody)
            val gson = GsonBuilder().create()
            // When Gson yields null, the method returns and no status event is sent.
            val manifestoCreate = gson.fromJson(responseBody, BaseDataClass::class.java) ?: return
            RxBus.publish(StatusCheckEventClass(manifestoCreate.status, "UserManifestoCreate"))

        }
    }
}
