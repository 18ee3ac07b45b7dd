/*
 * Handles the search variant of the supporters request. It parses the body into a nullable
 * AppLeaderSupportersDataClass, maps each entry when the status is 200, and publishes the list
 * through RxBus as AppLeaderSupportersSeachSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.appleader.AppLeaderSupportersDataClass
import com.pro.betaggn.network.appleader.AppLeaderSupportersList
import com.pro.betaggn.network.appleader.AppLeaderSupportersSeachSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppLeaderSupportersSearchCallback internal constructor() : Callback<JsonObject> {



    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val mInfo: AppLeaderSupportersDataClass?
            mInfo = gson.fromJson(jsonString,
                AppLeaderSupportersDataClass::class.java)

            // The guard requires both a parsed object and a body status of 200. Otherwise the
            // method returns with no event, so subscribers keep whatever results they last
            // received.
            if (mInfo != null && mInfo.status == 200) {

                val supporters = ArrayList<AppLeaderSupportersList>()

                // The mapping matches the non-search supporters callback, including the fixed
                // "India" as the last argument.
                mInfo.data.forEach { sList ->

                    supporters.add(AppLeaderSupportersList(sList.user_id,
                        sList.user_name,
                        sList.user_profile,
                        sList.user_state_name,sList.userstatus,"India"))
                }

                RxBus.publish(AppLeaderSupportersSeachSubsClass(supporters))

            }

        }
    }
}
