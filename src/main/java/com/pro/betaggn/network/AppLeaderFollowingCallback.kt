/*
 * Converts the following-leaders response into AppLeaderLeadersList entries and publishes them
 * through RxBus as AppLeaderFollowingSubs. Gson parses the body string into
 * AppLeaderLeadersDataClass, and only a body status of 200 leads to an event.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.appleader.AppLeaderFollowingSubs
import com.pro.betaggn.network.appleader.AppLeaderLeadersDataClass
import com.pro.betaggn.network.appleader.AppLeaderLeadersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppLeaderFollowingCallback internal constructor() : Callback<JsonObject> {



    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null && response.body() != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val mInfo: AppLeaderLeadersDataClass
            mInfo = gson.fromJson(jsonString, AppLeaderLeadersDataClass::class.java)

            if (mInfo.status == 200) {

                val followingList = ArrayList<AppLeaderLeadersList>()

                // The seven fields are copied in the order the constructor takes them. An empty
                // data array still publishes an event, carrying an empty list.
                mInfo.data.forEach { it ->
                    followingList.add(AppLeaderLeadersList(it.candi_name,it.candi_profile,it.candi_secure_code,
                    it.candi_party,it.candi_party_abbr,it.candi_party_secure_code,it.userstatus))
                }



                // The event is published only inside the status check, so a subscriber sees
                // nothing at all for a non-200 body.
                RxBus.publish(AppLeaderFollowingSubs(followingList))
            }

        }
    }
}
