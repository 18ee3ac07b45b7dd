/*
 * Counterpart of the add-to-list callback. The reply to a remove-from-list request becomes a
 * status event tagged with the voter code plus "RemoveFromList", for example "V7RemoveFromList".
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PwRemoveFromListCallback(private val votercode : String) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val myCustomPojo = gson.fromJson(jsonString, BaseDataClass::class.java)
            // This null check has the same effect as the elvis return in the sibling callbacks:
            // without a parsed body, no event is published.
            if (myCustomPojo != null) RxBus.publish(StatusCheckEventClass(myCustomPojo.status,"${votercode}RemoveFromList"))
        }
    }

}
