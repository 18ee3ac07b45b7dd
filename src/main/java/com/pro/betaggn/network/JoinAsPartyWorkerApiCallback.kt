/*
 * Reports the join-as-party-worker result by publishing the body's status and status_message on
 * RxBus as a StatusCheckEventClass, whatever that status is.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JoinAsPartyWorkerApiCallback : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        // Unlike the list callbacks, a null body is dropped here before parsing, and no status
        // filter follows.
        if (response != null && response.body() != null) {

            val mResp = response.body().toString()
            Log.d("response : ",mResp)
            val baseData = GsonBuilder().create().fromJson(mResp,BaseDataClass::class.java)

            RxBus.publish(StatusCheckEventClass(baseData.status,baseData.status_message))


        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
