/*
 * Handles the album list reply: the body is parsed with the same LoginUserPhotosClass shape used
 * for photos, each data entry is copied into a LoginUserPhotosList, and the list is published once
 * on RxBus inside a LoginUserAlbumsSubsClass. The wrapper type is what separates album results
 * from photo results for subscribers.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.photos.LoginUserAlbumsSubsClass
import com.pro.betaggn.network.photos.LoginUserPhotosClass
import com.pro.betaggn.network.photos.LoginUserPhotosList
import retrofit2.Call
import retrofit2.Response

class LoginUserAlbumsCallback internal constructor(): retrofit2.Callback<JsonObject>{
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {}
    
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            // A null body yields "null", which parses to null and is skipped at the status check.
            val responseMain = response.body().toString()

            Log.d("response : ", responseMain)

            val lupc = GsonBuilder().create().fromJson(responseMain, LoginUserPhotosClass::class.java)

            // Any status other than 200 publishes nothing, as does a failed call; an empty data
            // array still publishes an empty list.
            if(lupc != null && lupc.status == 200){

                val list = mutableListOf<LoginUserPhotosList>()

                for (i in lupc.data){

                    val data = LoginUserPhotosList(i.photo_unique_id,i.photo_title,i.photo_description,i.photo_URL,
                            i.process_name,i.time_stamp)

                    list.add(data)
                }

                val info = LoginUserAlbumsSubsClass(list)

                info.let { RxBus.publish(info) }

            }



        }
    }
}
