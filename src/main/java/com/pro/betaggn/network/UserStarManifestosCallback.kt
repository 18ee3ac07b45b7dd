/*
 * Reports the result of starring a manifesto. The reply is parsed as BaseDataClass, and its
 * status, whatever the value, is published on RxBus tagged with the manifesto id.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserStarManifestosCallback(private val manifestoId: String) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            val body = (response!!.body().toString())
            Log.d("response : ", body)
            val bdc = GsonBuilder().create().fromJson(body, BaseDataClass::class.java) ?: return
            // The id prefixes the tag, so manifesto "42" yields "42UserManifestoStar", letting a
            // subscriber match the reply to one item.
            RxBus.publish(StatusCheckEventClass(bdc.status, "${manifestoId}UserManifestoStar"))
        }
    }
}
