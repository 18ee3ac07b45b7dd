/*
 * Parses the other events reply into EventsDataClass. On status 200, each entry is rebuilt as an
 * EventList in the same field order the most popular events use. The list is published on RxBus as
 * an EventOtherListSubsClass, so it reaches only listeners of that event type.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventList
import com.pro.betaggn.network.privatepage.EventOtherListSubsClass
import com.pro.betaggn.network.privatepage.EventsDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivatePageApiOtherEventsCallback : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            // When no body arrives, this is the text "null", which Gson parses to null.
            val res = "${response.body()}"
            Log.d("response : ", res)
            val dataClass = GsonBuilder().create().fromJson(res,EventsDataClass::class.java)
            // Any status but 200, or a null parse, ends the call with no event.
            if (dataClass != null && dataClass.status == 200) {

                //////////////////////////////////////// Filter Others List//////////////////////////////////
                val simpleList = ArrayList<EventList>()
                for (list in dataClass.data)
                {
                    // Positional arguments must match EventList's constructor order, with
                    // event_starttime and event_endtime at the end.
                    simpleList.add(EventList(list.event_username,list.event_userimage,list.event_useracname,
                        list.event_userpcname,list.event_userstatename,list.event_userprtyname,list.event_userprtyabbr
                        ,list.event_usercountryname,list.event_tittle,list.event_dscrptn,list.events_id,list.events_serialno,
                        list.event_uploadphotos,list.event_address1,list.event_city,list.event_state,list.event_zipcode,
                        list.event_country,list.event_phoneno,list.event_emailaddress,list.event_startdate,list.event_enddate,
                        list.user_unique_id,list.created_on,list.status,list.count,list.type,list.likes,list.views,
                        list.comments,list.shares,list.event_starttime,list.event_endtime))
                }
                // One event per reply, carrying an empty list when data is empty.
                RxBus.publish(EventOtherListSubsClass(simpleList))
            }
        }
    }

    /**
     * Failures are dropped without an event.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
