package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports the party-update result as a StatusCheckEventClass carrying the server's status and the
 * tag "UpdatePoliticalParty", which the voter's party screen waits for.
 */
class UpdatePoliticalPartyCallback: Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            val xDataClass = gson.fromJson(res, BaseDataClass::class.java)

            // Published for every status. Subscribers must check the status themselves to tell
            // success from rejection.
            if (xDataClass != null) RxBus.publish(StatusCheckEventClass(xDataClass.status, "UpdatePoliticalParty"))

        }

    }
}
