/*
 * Turns the reply for an event being edited into EditEventList values and posts them as one
 * EditEventSubsClass on RxBus. The JSON body is turned back into text and parsed by Gson into
 * EventEditDataClass. On status 200, each data entry's fields are copied in order, from id and
 * serial number through longitude and latitude. Other statuses, bodies that do not parse, and
 * failed calls post nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EditEventList
import com.pro.betaggn.network.privatepage.EditEventSubsClass
import com.pro.betaggn.network.privatepage.EventEditDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateEditEventCallback internal constructor()
    : Callback<JsonObject> {
    /**
     * Failed calls post no event on RxBus.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val responses="${response.body()}"
            val gson= GsonBuilder().create()
            Log.d("response : ", responses)
            // The reply is only read when the body parses; an empty or missing body makes Gson
            // return null.
            val dataClass: EventEditDataClass?= gson.fromJson(responses, EventEditDataClass::class.java)
            // Only 200 is handled, and any other status posts no event.
            if (dataClass != null) when(dataClass.status){
                200->{
                    // One list holds all entries, so an empty data array still posts an event with
                    // an empty list.
                    val eventItems = arrayListOf<EditEventList>()
                    for (edData in dataClass.data) {
                        // The arguments are positional, so their order must match EditEventList's
                        // constructor.
                        val eventList = EditEventList(edData.events_id,
                            edData.events_serialno,
                            edData.event_title,
                            edData.event_discription,
                            edData.event_uploadphotos,
                            edData.event_address1,
                            edData.event_city,
                            edData.event_state,
                            edData.event_zipcode,
                            edData.event_country,
                            edData.event_phoneno,
                            edData.event_emailaddress,
                            edData.event_startdate,
                            edData.event_enddate,
                            edData.longitude,
                            edData.latitude)
                        eventItems.add(eventList)
                    }
                    RxBus.publish(EditEventSubsClass(eventItems))
                }
            }
        }
    }

}
