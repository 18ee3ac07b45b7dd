/*
 * Maps a leader page photos reply to LeaderPhotosList items, each carrying user name, profile, id
 * and ImageUrl, and publishes them on RxBus as a LeaderPhotosSubsClass. Gson rebinds the body to
 * LeaderPhotosDataClass, and nothing is published unless its status is 200.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.leaderpage.LeaderPhotosDataClass
import com.pro.betaggn.network.leaderpage.LeaderPhotosList
import com.pro.betaggn.network.leaderpage.LeaderPhotosSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaderPhotosApiCallback : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            val mResp = response.body().toString()
            Log.d("response : ",mResp)
            val baseData = GsonBuilder().create().fromJson(mResp,LeaderPhotosDataClass::class.java)

            if(baseData?.status == 200 ){

                val supportingList = baseData.data.map {
                    LeaderPhotosList(
                        it.user_name, it.user_profile, it.user_id,it.ImageUrl

                    )
                }
                RxBus.publish(LeaderPhotosSubsClass(supportingList))


            }

        }

    }

    /**
     * Failed calls publish no event, so subscribers get no signal for them.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
