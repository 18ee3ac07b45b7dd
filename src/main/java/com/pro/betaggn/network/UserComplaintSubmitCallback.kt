/*
 * Reports the outcome of a complaint submission: onResponse logs the reply, parses it into
 * BaseDataClass and publishes only its status on RxBus, tagged "ComplaintSubmit", whatever that
 * status is; onFailure publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserComplaintSubmitCallback internal constructor()
    : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val responseBody = response.body().toString()
            Log.d("response : ", responseBody)
            val gson = GsonBuilder().create()
            // Returns without publishing when Gson yields null.
            val complaintSubmit = gson.fromJson(responseBody, BaseDataClass::class.java) ?: return
            RxBus.publish(StatusCheckEventClass(complaintSubmit.status, "ComplaintSubmit"))
        }
    }
}
