/*
 * Turns a homepage photos reply into HomepagePhotosList items, each with a user's name, profile,
 * id and ImageUrl, and sends them on RxBus in a HomepagePhotosSubsClass. Gson rebinds the body
 * text to HomepagePhotosDataClass, and the event goes out only when its status is 200.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.timeline.HomepagePhotosDataClass
import com.pro.betaggn.network.timeline.HomepagePhotosList
import com.pro.betaggn.network.timeline.HomepagePhotosSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomepagePhotosApiCallback  : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            val mResp = response.body().toString()
            Log.d("response : ",mResp)
            val baseData = GsonBuilder().create().fromJson(mResp, HomepagePhotosDataClass::class.java)

            if(baseData?.status == 200 ){

                // map keeps the server's order, giving one HomepagePhotosList per data entry.
                val photos = baseData.data.map {
                    HomepagePhotosList(
                        it.user_name, it.user_profile, it.user_id,it.ImageUrl

                    )
                }
                RxBus.publish(HomepagePhotosSubsClass(photos))


            }

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
