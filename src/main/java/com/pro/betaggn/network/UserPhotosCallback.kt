/*
 * Parses a user-photos reply into UserPhotosDataClass and, only on status 200, publishes the
 * copied photo entries as UserPhotosSubsClass. Other statuses, null responses and failures yield
 * no event at all, so a subscriber waiting for photos gets no signal in those cases.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.userpage.UserPhotosDataClass
import com.pro.betaggn.network.userpage.UserPhotosList
import com.pro.betaggn.network.userpage.UserPhotosSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserPhotosCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            Log.d("response : ", "${response.body()}")
            // A null body becomes the string "null", which Gson parses to null, so nothing is
            // published.
            val result = "${response?.body()}"
            val gSonBuilder = GsonBuilder()
            val gson = gSonBuilder.create()
            val userPhotosList : UserPhotosDataClass = gson.fromJson(
                result,
                UserPhotosDataClass::class.java
            ) ?: return
            // There is no 101 branch here, unlike the event-list callbacks. An empty album shows
            // up only as an empty list on status 200.
            if(userPhotosList.status == 200){
                val userPhotosDataList : List<UserPhotosList> = userPhotosList.data
                val photosList = ArrayList<UserPhotosList>()
                // Each entry is rebuilt from its six fields, keeping the server's order.
                for(i in userPhotosDataList){
                    photosList.add(
                        UserPhotosList(i.photo_unique_id,
                            i.photo_title,
                            i.photo_description,
                            i.photo_URL,
                            i.process_name,
                            i.time_stamp)
                    )

                }
                RxBus.publish(UserPhotosSubsClass(photosList))
            }
        }
    }
}
