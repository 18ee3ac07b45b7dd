/*
 * Turns an events search reply into one event. The logged body is parsed by Gson into
 * EventsDataClass, each entry is copied into an EventList, and the list is posted once through
 * RxBus.publish as EventSearchListSubsClass. The EventList carries the poster's details, the
 * event's text, photos, address, contact details, start and end dates and times, and its like,
 * view, comment and share counts. A failed call, a null parse or a status other than 200 publishes
 * nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventList
import com.pro.betaggn.network.privatepage.EventSearchListSubsClass
import com.pro.betaggn.network.privatepage.EventsDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateSearchEventsCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            val list: MutableList<EventList> = mutableListOf()
            val dataclass = GsonBuilder().create()
                .fromJson("${value}", EventsDataClass::class.java) ?: return

            if (dataclass.status == 200) {
                for (x in dataclass.data) {
                    // Arguments are passed by position, so their order here must match the
                    // EventList constructor exactly; swapping two fields of the same type would
                    // compile but put the values in the wrong places.
                    val data1 = EventList(
                        x.event_username,
                        x.event_userimage,
                        x.event_useracname,
                        x.event_userpcname,
                        x.event_userstatename,
                        x.event_userprtyname,
                        x.event_userprtyabbr,
                        x.event_usercountryname,
                        x.event_tittle,
                        x.event_dscrptn,
                        x.events_id,
                        x.events_serialno,
                        x.event_uploadphotos,
                        x.event_address1,
                        x.event_city,
                        x.event_state,
                        x.event_zipcode,
                        x.event_country,
                        x.event_phoneno,
                        x.event_emailaddress,
                        x.event_startdate,
                        x.event_enddate,
                        x.user_unique_id,
                        x.created_on,
                        x.status,
                        x.count,
                        x.type,
                        x.likes,
                        x.views,
                        x.comments,
                        x.shares,
                        x.event_starttime,
                        x.event_endtime
                    )

                    list.add(data1)
                }

                // Sent after the loop, so one event carries every matching event; an empty data
                // array yields an empty list.
                RxBus.publish(EventSearchListSubsClass(list))
            }
        }
    }

}
