/*
 * Handles the video list reply: the body is parsed into LoginUserVideosClass, each data entry's
 * message, video_url and VideosImageUrl are copied into a LoginUserVideosList, and the list is
 * published once on RxBus wrapped in LoginUserVideosSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.videos.LoginUserVideosClass
import com.pro.betaggn.network.videos.LoginUserVideosList
import com.pro.betaggn.network.videos.LoginUserVideosSubsClass
import retrofit2.Call
import retrofit2.Response

class LoginUserVideosCallback internal constructor(): retrofit2.Callback<JsonObject>{
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {}
    
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            // A null body gives "null", which parses to null and is skipped below.
            val responseMain = response.body().toString()

            Log.d("response : ", responseMain)

            val luvc = GsonBuilder().create().fromJson(responseMain, LoginUserVideosClass::class.java)

            // The safe call makes a null parse compare as not equal to 200, and the true branch
            // smart-casts luvc to non-null for the loop.
            if(luvc?.status == 200){

                val list = mutableListOf<LoginUserVideosList>()

                for (i in luvc.data){

                    val data = LoginUserVideosList(i.message,i.video_url,i.VideosImageUrl)

                    list.add(data)
                }

                val info = LoginUserVideosSubsClass(list)

                info.let { RxBus.publish(info) }

            }



        }
    }
}
