/*
 * Turns the server's event list into EventList objects and publishes them together as one
 * EventListSubsClass on RxBus. A reply that parses to null, a status other than 200, or a failed
 * call publishes nothing, so a subscriber only hears of a successful list.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventList
import com.pro.betaggn.network.privatepage.EventListSubsClass
import com.pro.betaggn.network.privatepage.EventsDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllEventsCallback  : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)
            val edc = GsonBuilder().create().fromJson(res, EventsDataClass::class.java)
            // Only status 200 builds a list. Any other status is dropped without an event, unlike
            // AllManifestosCallback, which reports that case.
            if (edc != null && edc.status==200){
                // A fresh list is made for each reply, so every publish carries only this reply's
                // events. An empty data array still publishes an empty list.
                val list = ArrayList<EventList>()
                for (s in edc.data) {
                    // Arguments go by position, so they must follow the order of EventList's
                    // constructor parameters exactly.
                    val data = EventList(s.event_username, s.event_userimage,
                            s.event_useracname, s.event_userpcname, s.event_userstatename,
                            s.event_userprtyname, s.event_userprtyabbr, s.event_usercountryname,
                            s.event_tittle, s.event_dscrptn, s.events_id,
                            s.events_serialno, s.event_uploadphotos, s.event_address1,
                            s.event_city, s.event_state, s.event_zipcode, s.event_country, s.event_phoneno,
                            s.event_emailaddress, s.event_startdate, s.event_enddate, s.user_unique_id,
                            s.created_on, s.status, s.count,  s.type, s.likes, s.views,
                            s.comments, s.shares, s.event_starttime, s.event_endtime)
                    list.add(data)
                }
                // A single event carries the whole list once the loop ends.
                RxBus.publish(EventListSubsClass(list))
            }
        }
    }

    /**
     * Failures publish nothing.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
