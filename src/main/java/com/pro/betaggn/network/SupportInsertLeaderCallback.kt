/*
 * Handles the reply to a support-insert call: the body is parsed into BaseDataClass and its status
 * is published on RxBus in a SupportInsertSubs together with sc, the string given when the
 * callback was built, so each reply is paired with its own sc.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.signup.BaseDataClass
import com.pro.betaggn.network.support.SupportInsertSubs
import retrofit2.Call
import retrofit2.Response

class SupportInsertLeaderCallback internal constructor(val sc: String): retrofit2.Callback<JsonObject>{
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
        Log.d("onfailurecalled","yes")
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        // Logged before the null check, so a null response is logged as "null".
        Log.d("responseget",response.toString())
        
        if (response != null) {
            // A null body gives "null", which parses to null, so bd is checked before use.
            val responseMain = response.body().toString()
            
            Log.d("response : ", responseMain)
            
            val bd = GsonBuilder().create().fromJson(responseMain, BaseDataClass::class.java)
            
            if (bd != null) RxBus.publish(SupportInsertSubs(bd.status,sc))

        }
    }
}
