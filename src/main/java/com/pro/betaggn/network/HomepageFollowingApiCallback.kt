/*
 * Maps a following-users reply to HomepageFollowingList entries and publishes them on RxBus as one
 * HomepageFollowingSubsClass. The body is turned back into JSON text and parsed by Gson into
 * HomepageFollowingDataClass, and it is published only when its own status field is 200.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.timeline.HomepageFollowingDataClass
import com.pro.betaggn.network.timeline.HomepageFollowingList
import com.pro.betaggn.network.timeline.HomepageFollowingSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomepageFollowingApiCallback : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            val mResp = response.body().toString()
            Log.d("response : ",mResp)
            val baseData = GsonBuilder().create().fromJson(mResp,HomepageFollowingDataClass::class.java)

            // The status here is the field inside the body, not the HTTP code, so a reply whose
            // JSON says status 404 produces no event.
            if(baseData != null && baseData.status == 200 ){

                val supportingList = baseData.data.map {
                    HomepageFollowingList(
                        it.user_name, it.user_profile, it.user_id

                    )
                }
                RxBus.publish(HomepageFollowingSubsClass(supportingList))


            }

        }

    }

    /**
     * Network or conversion errors stop here with nothing published.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
