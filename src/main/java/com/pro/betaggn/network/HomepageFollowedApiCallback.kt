/*
 * Converts a followed-candidates reply into HomepageFollowedList items and publishes them on RxBus
 * inside a HomepageFollowedSubsClass. Retrofit hands the JsonObject body to onResponse, and Gson
 * rebinds it to HomepageFollowedDataClass. Only a body status of 200 yields an event, and
 * onFailure publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.timeline.HomepageFollowedDataClass
import com.pro.betaggn.network.timeline.HomepageFollowedList
import com.pro.betaggn.network.timeline.HomepageFollowedSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomepageFollowedApiCallback : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            // For a missing body this yields the text "null", which Gson parses to null, so the
            // status check below stops there.
            val mResp = response.body().toString()
            Log.d("response : ",mResp)
            val baseData = GsonBuilder().create().fromJson(mResp,HomepageFollowedDataClass::class.java)

            if(baseData?.status == 200 ){

                val followingList = baseData.data.map {
                    HomepageFollowedList(
                        it.candi_name, it.candi_profile, it.candi_secure_code

                    )
                }
                RxBus.publish(HomepageFollowedSubsClass(followingList))


            }

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
