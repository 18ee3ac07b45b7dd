/*
 * Publishes the homepage supporters list on RxBus. The reply body is reparsed by Gson into
 * HomepageSupportersDataClass, each entry is reduced to user name, profile and id in a
 * HomepageSupportersList, and the list is wrapped in HomepageSupportersSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.timeline.HomepageSupportersDataClass
import com.pro.betaggn.network.timeline.HomepageSupportersList
import com.pro.betaggn.network.timeline.HomepageSupportersSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomepageSupportersApiCallback : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            val mResp = response.body().toString()
            Log.d("response : ",mResp)
            val baseData = GsonBuilder().create().fromJson(mResp, HomepageSupportersDataClass::class.java)

            // Any other status, or a body that parsed to null, ends the call without an event,
            // while an empty data array still publishes an empty list.
            if(baseData?.status == 200 ){

                val filterList = baseData.data.map {
                    HomepageSupportersList(
                        it.user_name, it.user_profile, it.user_id

                    )
                }
                RxBus.publish(HomepageSupportersSubsClass(filterList))


            }

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
