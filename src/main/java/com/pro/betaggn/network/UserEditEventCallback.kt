/*
 * Loads an event's editable fields and announces them on RxBus. onResponse logs the reply,
 * re-parses it with Gson into UserEventEditDataClass and, only on status 200, copies each entry
 * into a UserEditEventList and publishes the list in a UserEditEventSubsClass. Other statuses, a
 * null parse and onFailure publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEditEventList
import com.pro.betaggn.network.events.UserEditEventSubsClass
import com.pro.betaggn.network.events.UserEventEditDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserEditEventCallback internal constructor() :
    Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val responseBody = response.body().toString()
            Log.d("response : ", responseBody)
            val gson = GsonBuilder().create()
            // A null result from Gson returns before any status check.
            val eventEditData = gson.fromJson(responseBody, UserEventEditDataClass::class.java) ?: return
            if (eventEditData.status == 200) {
                val eventEditList = ArrayList<UserEditEventList>()
                for (event in eventEditData.data) {
                    // The edit payload uses event_title and event_discription, not the
                    // event_tittle and event_dscrptn of the list and detail replies, and ends with
                    // longitude then latitude. Keep the argument order in step with the
                    // UserEditEventList constructor.
                    eventEditList.add(UserEditEventList(
                        event.events_id,
                        event.events_serialno,
                        event.event_title,
                        event.event_discription,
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
                        event.longitude,
                        event.latitude
                        ))
                }
                RxBus.publish(UserEditEventSubsClass(eventEditList))
            }
        }
    }
}
