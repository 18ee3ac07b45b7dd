/*
 * Handles the reply listing a leader's events. The body is parsed as UserEventsDataClass. Status
 * 200 turns every entry into a UserEventList, and the list is published on RxBus in
 * UserEventLeaderListSubsClass. Status 101 publishes a StatusCheckEventClass tagged "EventEmpty"
 * in its place, and any other status publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventLeaderListSubsClass
import com.pro.betaggn.network.events.UserEventList
import com.pro.betaggn.network.events.UserEventsDataClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserLeadersEventsCallback internal constructor(): Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if(response != null){
            val dataString = response.body().toString()
            Log.d("response : ", dataString)

            val gson = GsonBuilder().create()
            // A null parse result returns before either status branch.
            val uedc = gson.fromJson(dataString, UserEventsDataClass::class.java) ?: return

            if(uedc.status == 200)
            {
                val list = ArrayList<UserEventList>()
                for (user in uedc.data)
                {
                    // All 33 values are passed by position, not by name. If the UserEventList
                    // parameters were reordered, same-typed fields such as the date and time
                    // strings could swap silently without a compile error.
                    val list1 = UserEventList(user.event_username, user.event_userimage, user.event_useracname,
                        user.event_userpcname, user.event_userstatename, user.event_userprtyname,
                        user.event_userprtyabbr, user.event_usercountryname, user.event_tittle,
                        user.event_dscrptn, user.events_id, user.events_serialno, user.event_uploadphotos,
                        user.event_address1, user.event_city, user.event_state, user.event_zipcode,
                        user.event_country, user.event_phoneno, user.event_emailaddress, user.event_startdate,
                        user.event_enddate, user.user_unique_id, user.created_on, user.status, user.count,
                        user.type, user.likes, user.views, user.comments, user.shares,
                        user.event_starttime, user.event_endtime
                        )
                    list.add(list1)

                }

                RxBus.publish(UserEventLeaderListSubsClass(list))
            }
            else if(uedc.status == 101)
            {
                // Only status 101 reaches this branch, so listeners get StatusCheckEventClass(101,
                // "EventEmpty").
                RxBus.publish(StatusCheckEventClass(uedc.status, "EventEmpty"))
            }


        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
