/*
 * Loads the user's deactivated events and announces them on RxBus. onResponse logs the raw reply,
 * re-parses it with Gson into UserEventsDataClass and then branches on status. Status 200 copies
 * every entry into a UserEventList and publishes the list in a UserEventDeactivatedListSubsClass.
 * Status 101 publishes a StatusCheckEventClass tagged "EventEmpty", and any other status publishes
 * nothing. onFailure is empty, so a transport error also publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventDeactivatedListSubsClass
import com.pro.betaggn.network.events.UserEventList
import com.pro.betaggn.network.events.UserEventsDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserDeactivatedEventsCallback internal constructor()
    : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val responseBody = response.body().toString()
            Log.d("response : ", responseBody)
            val gson = GsonBuilder().create()
            // Converting the JsonObject back to text lets Gson bind it to the typed class; a null
            // result returns early.
            val eventData = gson.fromJson(responseBody, UserEventsDataClass::class.java) ?: return
            if (eventData.status == 200) {
                val eventList = ArrayList<UserEventList>()
                for (event in eventData.data) {
                    // Arguments are positional, so their order must track the UserEventList
                    // constructor; here comments and shares come before event_starttime and
                    // event_endtime.
                    eventList.add(UserEventList(event.event_username,
                        event.event_userimage,
                        event.event_useracname,
                        event.event_userpcname,
                        event.event_userstatename,
                        event.event_userprtyname,
                        event.event_userprtyabbr,
                        event.event_usercountryname,
                        event.event_tittle,
                        event.event_dscrptn,
                        event.events_id,
                        event.events_serialno,
                        event.event_uploadphotos,
                        event.event_address1,
                        event.event_city,
                        event.event_state,
                        event.event_zipcode,
                        event.event_country,
                        event.event_phoneno,
                        event.event_emailaddress,
                        event.event_startdate,
                        event.event_enddate,
                        event.user_unique_id,
                        event.created_on,
                        event.status,
                        event.count,
                        event.type,
                        event.likes,
                        event.views,
                        event.comments,
                        event.shares,
                        event.event_starttime,
                        event.event_endtime))
                }
                RxBus.publish(UserEventDeactivatedListSubsClass(eventList))

            } else if (eventData.status == 101) {
                // Only 101 reaches this branch; a status of, say, 500 falls through both checks
                // and no event is sent.
                RxBus.publish(StatusCheckEventClass(eventData.status, "EventEmpty"))
            }
        }
    }
}
