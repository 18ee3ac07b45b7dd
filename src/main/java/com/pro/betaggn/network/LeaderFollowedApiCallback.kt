/*
 * Converts a leader page followed-candidates reply into LeaderFollowedList items and publishes
 * them on RxBus as a LeaderFollowedSubsClass. Gson rebinds the body text to
 * LeaderFollowedDataClass. Only status 200 produces an event, and onFailure does nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.leaderpage.LeaderFollowedDataClass
import com.pro.betaggn.network.leaderpage.LeaderFollowedList
import com.pro.betaggn.network.leaderpage.LeaderFollowedSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaderFollowedApiCallback : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            val mResp = response.body().toString()
            Log.d("response : ",mResp)
            val baseData = GsonBuilder().create().fromJson(mResp,LeaderFollowedDataClass::class.java)

            if(baseData != null && baseData.status == 200 ){

                val supportingList = baseData.data.map {
                    // Each entry keeps only candi_name, candi_profile and candi_secure_code,
                    // passed positionally, so a data array of three entries yields a three-item
                    // list.
                    LeaderFollowedList(
                        it.candi_name, it.candi_profile, it.candi_secure_code

                    )
                }
                RxBus.publish(LeaderFollowedSubsClass(supportingList))


            }

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
