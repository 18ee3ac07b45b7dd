/*
 * Turns a most-popular-events reply into either an event list or an empty-events status on RxBus.
 * onResponse turns the JsonObject body back into text and has Gson parse it into
 * UserEventsDataClass. On status 200 it copies every event into a new ArrayList and publishes it
 * wrapped in UserEventMostPopularListSubsClass. On status 101 it publishes a StatusCheckEventClass
 * tagged "EventEmpty". Any other status publishes nothing, and onFailure does nothing, so
 * subscribers only ever hear of replies that parsed.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventList
import com.pro.betaggn.network.events.UserEventMostPopularListSubsClass
import com.pro.betaggn.network.events.UserEventsDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state, so each reply is handled on its own and one instance can serve any number of
 * calls.
 */
class UserMostPopularEventsCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    /**
     * A null response publishes nothing. A non-2xx reply has a null body, which becomes the text
     * "null"; Gson then returns null and nothing is published either.
     */
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            Log.d("response : ", "${response.body()}")
            // Writing the JsonObject back out as JSON text lets Gson map it onto the typed class
            // with default settings. A new builder is made for each reply.
            val result = "${response?.body()}"
            val gSonBuilder = GsonBuilder()
            val gson = gSonBuilder.create()
            val userEventDataClass: UserEventsDataClass =
                gson.fromJson(result, UserEventsDataClass::class.java) ?: return
            // Only 200 and 101 are handled. A reply parsed with status 404, for example, is
            // dropped without any event.
            if (userEventDataClass.status == 200) {
                val userEventsDataClassList: List<UserEventList> =
                    userEventDataClass.data
                val eventsList = ArrayList<UserEventList>()
                // Copies keep the server's order. An empty data array still takes this 200 branch
                // and publishes an empty list rather than the "EventEmpty" status.
                for (i in userEventsDataClassList) {
                    eventsList.add(
                        UserEventList(
                            i.event_username,
                            i.event_userimage,
                            i.event_useracname,
                            i.event_userpcname,
                            i.event_userstatename,
                            i.event_userprtyname,
                            i.event_userprtyabbr,
                            i.event_usercountryname,
                            i.event_tittle,
                            i.event_dscrptn,
                            i.events_id,
                            i.events_serialno,
                            i.event_uploadphotos,
                            i.event_address1,
                            i.event_city,
                            i.event_state,
                            i.event_zipcode,
                            i.event_country,
                            i.event_phoneno,
                            i.event_emailaddress,
                            i.event_startdate,
                            i.event_enddate,
                            i.user_unique_id,
                            i.created_on,
                            i.status,
                            i.count,
                            i.type,
                            i.likes,
                            i.views,
                            i.comments,
                            i.shares,
                            i.event_starttime,
                            i.event_endtime
                        )
                    )
                }
                RxBus.publish(
                    UserEventMostPopularListSubsClass(eventsList)
                )
            }else if(userEventDataClass.status == 101){
                // The tag carries no prefix, so the same "EventEmpty" event also comes from
                // UserOtherEventsCallback and cannot be told apart by its tag.
                RxBus.publish(StatusCheckEventClass(userEventDataClass.status,"EventEmpty"))
            }
        }


    }
}
