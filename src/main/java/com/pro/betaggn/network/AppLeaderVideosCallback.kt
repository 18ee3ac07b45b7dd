/*
 * Parses a leader-videos response into AppLeaderVideoClass with Gson. When the object exists and
 * its status is 200, each entry becomes an AppLeaderVideosList, and the list is published through
 * RxBus as AppLeaderVideosSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.appleader.AppLeaderVideoClass
import com.pro.betaggn.network.appleader.AppLeaderVideosList
import com.pro.betaggn.network.appleader.AppLeaderVideosSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppLeaderVideosCallback internal constructor() : Callback<JsonObject> {



    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val mInfo: AppLeaderVideoClass?
            mInfo = gson.fromJson(jsonString, AppLeaderVideoClass::class.java)

            // A null parse result or a body status other than 200 ends the call silently, with no
            // event.
            if (mInfo != null && mInfo.status == 200) {

                val videos = ArrayList<AppLeaderVideosList>()

                // Only col1, col2 and VideosUrl are kept from each entry, passed in that order.
                mInfo.data.forEach { vList ->
                    videos.add( AppLeaderVideosList(vList.col1,vList.col2,vList.VideosUrl))
                }

                RxBus.publish(AppLeaderVideosSubsClass(videos))

            }

        }
    }
}
