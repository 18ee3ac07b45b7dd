/*
 * Sends the leader page videos to RxBus as a LeaderVideosSubsClass. Gson parses the reply into
 * LeaderVideosDataClass, and on status 200 each entry becomes a LeaderVideosList of user name,
 * profile, id and VideosUrl.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.leaderpage.LeaderVideosDataClass
import com.pro.betaggn.network.leaderpage.LeaderVideosList
import com.pro.betaggn.network.leaderpage.LeaderVideosSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaderVideosApiCallback : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            val mResp = response.body().toString()
            Log.d("response : ",mResp)
            val baseData = GsonBuilder().create().fromJson(mResp,LeaderVideosDataClass::class.java)

            if(baseData?.status == 200 ){

                val videos = baseData.data.map {
                    // Unlike the homepage video items, no col1 or col2 values are carried over
                    // here.
                    LeaderVideosList(
                        it.user_name, it.user_profile, it.user_id, it.VideosUrl

                    )
                }
                RxBus.publish(LeaderVideosSubsClass(videos))


            }

        }

    }

    /**
     * Failures return without publishing.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
