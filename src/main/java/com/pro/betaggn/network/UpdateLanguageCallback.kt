/*
 * Publishes the status from a language-update reply under the fixed tag "UpdateLanguage". Only the
 * status field of the parsed body is used.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateLanguageCallback: Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val myCustomPojo = gson.fromJson(jsonString, BaseDataClass::class.java)
            // No event is sent without a parsed body, and failed calls send none either, so
            // listeners receive this tag only for replies that parse.
            if (myCustomPojo != null) RxBus.publish(StatusCheckEventClass(myCustomPojo.status,"UpdateLanguage"))
        }
    }
}
