/*
 * Handles the reply to a supporter list request. The body is logged as JSON text and parsed by
 * Gson into UserEventRsvpSupportersListData. On status 200, every entry is copied into a
 * UserRsvpSupportersList, and the list is published on RxBus inside
 * UserEventRsvpSupportersListSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventRsvpSupportersListData
import com.pro.betaggn.network.events.UserEventRsvpSupportersListSubsClass
import com.pro.betaggn.network.events.UserRsvpSupportersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserRsvpSupportersListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            // A null body turns into the text "null", and Gson parses that to null, so the elvis
            // return skips publishing.
            val body = (response!!.body().toString())
            Log.d("response : ",  body)

            val rsvpsupportlistdata = GsonBuilder().create().fromJson(body, UserEventRsvpSupportersListData::class.java) ?: return

            // Statuses other than 200 end without any event.
            when (rsvpsupportlistdata.status) {
                200 -> {
                    val rsvpsupportdata = ArrayList<UserRsvpSupportersList>()

                    for (i in rsvpsupportlistdata.data) {

                        rsvpsupportdata.add(UserRsvpSupportersList(
                                i.name, i.user_unique_id, i.profile,
                                i.acname, i.pcname, i.statename,
                                i.prtyname, i.prtyabbr))
                    }
                    // The parsed type is the same as in the search callback, so only this event
                    // class tells subscribers which request answered.
                    RxBus.publish(UserEventRsvpSupportersListSubsClass(rsvpsupportdata))
                }
            }
        }
    }

}
