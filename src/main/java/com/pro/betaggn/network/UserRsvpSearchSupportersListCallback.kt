/*
 * Handles the reply to a supporter search. Retrofit calls onResponse, which turns the body back
 * into JSON text and logs it. Gson then parses that text into UserEventRsvpSupportersListData. On
 * status 200, each entry is copied into a UserRsvpSupportersList, and the list goes out on RxBus
 * inside UserEventRsvpSearchSupportersListSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventRsvpSearchSupportersListSubsClass
import com.pro.betaggn.network.events.UserEventRsvpSupportersListData
import com.pro.betaggn.network.events.UserRsvpSupportersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserRsvpSearchSupportersListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            // A null body becomes the text "null" here, and Gson parses that to null, so the
            // return below ends the call without publishing.
            val body = (response!!.body().toString())
            Log.d("response : ",  body)

            val rsvpusersupportlistdata = GsonBuilder().create().fromJson(body, UserEventRsvpSupportersListData::class.java) ?: return

            // Any status other than 200 publishes nothing.
            when (rsvpusersupportlistdata.status) {
                200 -> {
                    val rsvpsupportdata = ArrayList<UserRsvpSupportersList>()

                    for (i in rsvpusersupportlistdata.data) {

                        rsvpsupportdata.add(UserRsvpSupportersList(
                                i.name, i.user_unique_id, i.profile,  i.acname, i.pcname, i.statename,
                                i.prtyname, i.prtyabbr))
                    }
                    RxBus.publish(UserEventRsvpSearchSupportersListSubsClass(rsvpsupportdata))
                }
            }
        }
    }

}
