package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This is a generic status callback. It publishes the status and message of every response
 * that carries a body, whatever the status.
 */
class EeApiCallback internal constructor() : Callback<JsonObject> {



    /**
     * This is empty, so a failed call publishes no StatusCheckEventClass.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = (response.body() ?: return).toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val mInfo: BaseDataClass
            mInfo = gson.fromJson(jsonString, BaseDataClass::class.java)

            // There is no 200 check here, so subscribers must decide for themselves whether the
            // status means success.
            RxBus.publish(StatusCheckEventClass(mInfo.status, mInfo.status_message))

        }
    }
}
