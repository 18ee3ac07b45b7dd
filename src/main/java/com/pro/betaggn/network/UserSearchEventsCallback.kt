/*
 * Parses the reply to an event search into UserEventsDataClass and reports it on RxBus. Status 200
 * sends the list of UserEventList entries, and status 101 sends a StatusCheckEventClass tagged
 * "EventEmpty". Any other status sends nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventList
import com.pro.betaggn.network.events.UserEventSearchListSubsClass
import com.pro.betaggn.network.events.UserEventsDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserSearchEventsCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            // A null body becomes the text "null", Gson returns null for it, and the return below
            // stops before any event.
            val body = (response!!.body().toString())
            Log.d("response : ",  body)

            val uedc = GsonBuilder().create().fromJson(body, UserEventsDataClass::class.java) ?: return

            when (uedc.status) {
                200 -> {

                    // Entries keep the server's order. An empty data array on status 200 still
                    // publishes an empty list, not the "EventEmpty" tag.
                    val events = java.util.ArrayList<UserEventList>()
                    for (i in uedc.data) {
                        // The arguments are positional, so their order must match the
                        // UserEventList constructor, and any field added or moved there means
                        // editing this call.
                        events.add(
                            UserEventList(
                                i.event_username, i.event_userimage, i.event_useracname, i.event_userpcname, i.event_userstatename,
                                i.event_userprtyname, i.event_userprtyabbr, i.event_usercountryname, i.event_tittle, i.event_dscrptn,
                                i.events_id, i.events_serialno, i.event_uploadphotos, i.event_address1, i.event_city, i.event_state,
                                i.event_zipcode, i.event_country, i.event_phoneno, i.event_emailaddress, i.event_startdate,
                                i.event_enddate, i.user_unique_id, i.created_on, i.status, i.count, i.type, i.likes, i.views,
                                i.comments, i.shares, i.event_starttime, i.event_endtime
                            )
                        )
                    }
                    RxBus.publish(UserEventSearchListSubsClass(events))
                }
                101 -> {
                    RxBus.publish(StatusCheckEventClass(uedc.status, "EventEmpty"))
                }
            }
        }
    }

}
