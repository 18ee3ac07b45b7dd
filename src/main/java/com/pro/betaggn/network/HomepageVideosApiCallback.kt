/*
 * Carries the homepage videos reply to RxBus as a HomepageVideosSubsClass of HomepageVideosList
 * items. The body is reparsed by Gson into HomepageVideosDataClass. On status 200, each entry
 * passes user name, profile, id, VideosUrl, col1 and col2, in that order.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.timeline.HomepageVideosDataClass
import com.pro.betaggn.network.timeline.HomepageVideosList
import com.pro.betaggn.network.timeline.HomepageVideosSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomepageVideosApiCallback : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            val mResp = response.body().toString()
            Log.d("response : ",mResp)
            val baseData = GsonBuilder().create().fromJson(mResp, HomepageVideosDataClass::class.java)

            if(baseData?.status == 200 ){

                val videos = baseData.data.map {
                    // Arguments are positional, so their order must match the HomepageVideosList
                    // constructor.
                    HomepageVideosList(
                        it.user_name, it.user_profile, it.user_id, it.VideosUrl, it.col1, it.col2

                    )
                }
                RxBus.publish(HomepageVideosSubsClass(videos))


            }

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
