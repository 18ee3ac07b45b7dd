/*
 * Publishes the result of a leader update as a SupportRemoveSubs that holds the server status
 * together with the sc passed at construction. The status is forwarded whatever its value. A null
 * parse or a network failure publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import com.pro.betaggn.network.support.SupportRemoveSubs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SupportUpdateLeaderCallback(private val sc: String): Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            val xDataClass = gson.fromJson(res, BaseDataClass::class.java)

            if (xDataClass != null) RxBus.publish(SupportRemoveSubs(xDataClass.status, sc))

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
