/*
 * Fetches the user's events and publishes them on RxBus as a UserEventListSubsClass, or signals
 * "EventEmpty" through a StatusCheckEventClass. onResponse needs both the response and its body.
 * It parses the body text with Gson into UserEventsDataClass, then branches on the server status.
 * Status 200 maps every data item into a UserEventList, and 101 yields the empty signal. Any other
 * status, and any network failure, publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventList
import com.pro.betaggn.network.events.UserEventListSubsClass
import com.pro.betaggn.network.events.UserEventsDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserAllEventsCallback : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null && response.body() != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            val xDataClass = gson.fromJson(res, UserEventsDataClass::class.java)

            // This when has no else, so a status other than 200 or 101 ends the method silently,
            // and subscribers waiting for either event hear nothing back.
            when (xDataClass.status) {
                200 -> {

                    val eventsList = ArrayList<UserEventList>()

                    xDataClass.data.forEach {
                        // All 33 fields are passed by position, so this order must track the
                        // UserEventList constructor. A reordering that the types still accept
                        // would compile but attach data to the wrong fields.
                        eventsList.add(
                            UserEventList(
                                it.event_username,
                                it.event_userimage,
                                it.event_useracname,
                                it.event_userpcname,
                                it.event_userstatename,
                                it.event_userprtyname,
                                it.event_userprtyabbr,
                                it.event_usercountryname,
                                it.event_tittle,
                                it.event_dscrptn,
                                it.events_id,
                                it.events_serialno,
                                it.event_uploadphotos,
                                it.event_address1,
                                it.event_city,
                                it.event_state,
                                it.event_zipcode,
                                it.event_country,
                                it.event_phoneno,
                                it.event_emailaddress,
                                it.event_startdate,
                                it.event_enddate,
                                it.user_unique_id,
                                it.created_on,
                                it.status,
                                it.count,
                                it.type,
                                it.likes,
                                it.views,
                                it.comments,
                                it.shares,
                                it.event_starttime,
                                it.event_endtime
                            )
                        )
                    }
                    RxBus.publish(UserEventListSubsClass(eventsList))

                }
                101 -> {
                    // 101 is the only non-200 status that produces an event here.
                    RxBus.publish(StatusCheckEventClass(xDataClass.status, "EventEmpty"))
                }
            }

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
