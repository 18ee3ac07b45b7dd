/*
 * Converts a leader page supporters reply into LeaderSupportersList items of user name, profile
 * and id and publishes them on RxBus in a LeaderSupportersSubsClass. The body is turned back into
 * JSON text and parsed by Gson into LeaderSupportersDataClass.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.leaderpage.LeaderSupportersDataClass
import com.pro.betaggn.network.leaderpage.LeaderSupportersList
import com.pro.betaggn.network.leaderpage.LeaderSupportersSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaderSupportersApiCallback : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            val mResp = response.body().toString()
            Log.d("response : ",mResp)
            val baseData = GsonBuilder().create().fromJson(mResp,LeaderSupportersDataClass::class.java)

            // A body status other than 200, or a null parse result, ends the call without an
            // event, while an empty data array still publishes an empty list.
            if(baseData?.status == 200 ){

                val supportingList = baseData.data.map {
                    LeaderSupportersList(
                        it.user_name, it.user_profile, it.user_id

                    )
                }
                RxBus.publish(LeaderSupportersSubsClass(supportingList))


            }

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
