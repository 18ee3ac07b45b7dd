/*
 * Reports an add-guest result as a StatusCheckEventClass whose tag is the constructor's usercode
 * followed by "UserAddGuest". For example, usercode "42" yields "42UserAddGuest", which lets
 * subscribers match the reply to that code. The status is forwarded unfiltered, and a null parse
 * or a failure publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserAddGuestEventCallback(private val usercode: String): Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            val xDataClass = gson.fromJson(res, BaseDataClass::class.java)

            if (xDataClass != null) {
                RxBus.publish(StatusCheckEventClass(xDataClass.status, usercode + "UserAddGuest"))
            }

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
