/*
 * Sends the leader page following list over RxBus. Gson parses the reply into
 * LeaderFollowingDataClass, and when its status is 200 each entry becomes a LeaderFollowingList of
 * user name, profile and id. The list travels in a LeaderFollowingSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.leaderpage.LeaderFollowingDataClass
import com.pro.betaggn.network.leaderpage.LeaderFollowingList
import com.pro.betaggn.network.leaderpage.LeaderFollowingSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaderFollowingApiCallback : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            // toString on the JsonObject gives JSON text again, which Gson binds to the typed
            // class, while a null body becomes "null" and parses to null.
            val mResp = response.body().toString()
            Log.d("response : ",mResp)
            val baseData = GsonBuilder().create().fromJson(mResp,LeaderFollowingDataClass::class.java)

            if(baseData?.status == 200 ){

                val followingList = baseData.data.map {
                    LeaderFollowingList(
                        it.user_name, it.user_profile, it.user_id

                    )
                }
                RxBus.publish(LeaderFollowingSubsClass(followingList))


            }

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
