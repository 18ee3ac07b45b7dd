/*
 * Handles the reply to a user videos request. The body is logged and parsed by Gson into
 * UserVideosDataClass. On status 200, each entry is copied into a UserVideosList, and the list is
 * published on RxBus inside UserVideosSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.userpage.UserVideosDataClass
import com.pro.betaggn.network.userpage.UserVideosList
import com.pro.betaggn.network.userpage.UserVideosSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserVideosApiCallCallback  : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            // A null body becomes the text "null", which Gson parses to null, so the return below
            // skips publishing.
            val body = (response!!.body().toString())
            Log.d("response : ",  body)

            val uvdc = GsonBuilder().create().fromJson(body, UserVideosDataClass::class.java) ?: return

            // Only status 200 publishes, and an empty data array still sends an empty list.
            when (uvdc.status) {
                200 -> {
                    val videos = ArrayList<UserVideosList>()

                    for (i in uvdc.data){
                        // The arguments are positional and must follow the UserVideosList
                        // constructor order.
                        videos.add(UserVideosList(
                                i.video_url, i.VideosImageUrl, i.message,
                                i.likes, i.name
                        ))

                    }

                    RxBus.publish(UserVideosSubsClass(videos))

                }
            }


        }

    }
}
