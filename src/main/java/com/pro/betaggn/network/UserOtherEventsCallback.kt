/*
 * Handles the reply for the "other" events list in the same way UserMostPopularEventsCallback
 * handles its reply. The JSON body is re-parsed into UserEventsDataClass. Status 200 publishes a
 * copied list in UserEventOtherListSubsClass, status 101 publishes the "EventEmpty" status, and
 * anything else publishes nothing. Failures and null bodies produce no event.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventList
import com.pro.betaggn.network.events.UserEventOtherListSubsClass
import com.pro.betaggn.network.events.UserEventsDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserOtherEventsCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            Log.d("response : ", "${response.body()}")
            val result = "${response?.body()}"
            val gSonBuilder = GsonBuilder()
                val gson = gSonBuilder.create()
            // A null body becomes the text "null", which Gson parses to null, so the method
            // returns here without publishing.
            val userEventDataClass : UserEventsDataClass = gson.fromJson(result, UserEventsDataClass::class.java) ?: return
            if(userEventDataClass.status == 200){
                val userEventsDataClassList : List<UserEventList> = userEventDataClass.data
                val eventsList = ArrayList<UserEventList>()
                // Each event is rebuilt field by field in server order. An empty data array
                // publishes an empty list instead of taking the 101 path.
                for(i in userEventsDataClassList){
                    eventsList.add(
                        UserEventList(
                            i.event_username, i.event_userimage, i.event_useracname, i.event_userpcname,
                            i.event_userstatename, i.event_userprtyname, i.event_userprtyabbr,
                            i.event_usercountryname, i.event_tittle, i.event_dscrptn, i.events_id,
                            i.events_serialno,i.event_uploadphotos, i.event_address1, i.event_city,
                            i.event_state, i.event_zipcode, i.event_country,i.event_phoneno,
                            i.event_emailaddress, i.event_startdate, i.event_enddate,
                            i.user_unique_id, i.created_on, i.status, i.count, i.type,
                            i.likes, i.views, i.comments, i.shares,i.event_starttime,i.event_endtime)
                    )
                }
                // The wrapper type, not the list contents, is what separates these results from
                // the most-popular list on the bus.
                RxBus.publish(UserEventOtherListSubsClass(eventsList))
            }else if(userEventDataClass.status == 101){
                // This is the same tag the most-popular callback uses for status 101.
                RxBus.publish(StatusCheckEventClass(userEventDataClass.status,"EventEmpty"))
            }
        }

    }
}
