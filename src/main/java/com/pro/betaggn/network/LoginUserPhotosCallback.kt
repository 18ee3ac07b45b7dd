/*
 * Handles the photo list reply: the body is parsed into LoginUserPhotosClass, each data entry is
 * copied field for field into a LoginUserPhotosList, and the whole list is published once on RxBus
 * wrapped in LoginUserPhotosSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.photos.LoginUserPhotosClass
import com.pro.betaggn.network.photos.LoginUserPhotosList
import com.pro.betaggn.network.photos.LoginUserPhotosSubsClass
import retrofit2.Call
import retrofit2.Response

class LoginUserPhotosCallback internal constructor(): retrofit2.Callback<JsonObject>{
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {}
    
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            // A null body becomes "null", which parses to null.
            val responseMain = response.body().toString()

            Log.d("response : ", responseMain)

            val lupc = GsonBuilder().create().fromJson(responseMain, LoginUserPhotosClass::class.java)

            // Only a status of 200 publishes; any other status, like a failed call, leaves
            // subscribers with no event, while an empty data array publishes an empty list.
            if(lupc != null && lupc.status == 200){

                val list = mutableListOf<LoginUserPhotosList>()

                for (i in lupc.data){

                    val data = LoginUserPhotosList(i.photo_unique_id,i.photo_title,i.photo_description,i.photo_URL,
                            i.process_name,i.time_stamp)

                    list.add(data)
                }

                val info = LoginUserPhotosSubsClass(list)

                info.let { RxBus.publish(info) }

            }

        }
    }
}
