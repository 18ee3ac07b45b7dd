/*
 * Parses the following-leaders search response into AppLeaderLeadersDataClass with Gson. When the
 * body status is 200, it maps each data entry to an AppLeaderLeadersList and publishes the list
 * through RxBus as AppLeaderFollowingSearchSubs.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.appleader.AppLeaderFollowingSearchSubs
import com.pro.betaggn.network.appleader.AppLeaderLeadersDataClass
import com.pro.betaggn.network.appleader.AppLeaderLeadersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppLeaderFollowingSearchCallback internal constructor() : Callback<JsonObject> {



    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        // Retrofit's body() is null for non-2xx HTTP replies, so this check also skips error
        // responses, and nothing is published for them.
        if (response != null && response.body() != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val mInfo: AppLeaderLeadersDataClass
            mInfo = gson.fromJson(jsonString, AppLeaderLeadersDataClass::class.java)

            if (mInfo.status == 200) {

                val followingList = ArrayList<AppLeaderLeadersList>()

                // The mapping matches the other leader callbacks field for field, so results from
                // both feeds can be shown by the same list type.
                mInfo.data.forEach { it ->
                    followingList.add(AppLeaderLeadersList(it.candi_name,it.candi_profile,it.candi_secure_code,
                        it.candi_party,it.candi_party_abbr,it.candi_party_secure_code,it.userstatus))
                }

                RxBus.publish(AppLeaderFollowingSearchSubs(followingList))
            }
        }
    }
}
