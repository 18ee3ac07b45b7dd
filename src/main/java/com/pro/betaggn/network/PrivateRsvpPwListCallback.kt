/*
 * Turns the PW-variant RSVP list reply into one event. The logged body is parsed into
 * EventRsvpPWListData, each entry is copied into an RsvpPWList with name, id, profile,
 * constituency, state and party fields, and the list is posted as EventRsvpPWListSubsClass through
 * RxBus.publish. A failed call publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventRsvpPWListData
import com.pro.betaggn.network.privatepage.EventRsvpPWListSubsClass
import com.pro.betaggn.network.privatepage.RsvpPWList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateRsvpPwListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            val list: MutableList<RsvpPWList> = mutableListOf()
            val dataclass = GsonBuilder().create()
                .fromJson("${value}", EventRsvpPWListData::class.java)

            // The null check guards the case where a null body was parsed from the text null;
            // statuses other than 200 publish nothing at all.
            if (dataclass != null && dataclass.status == 200) {
                for (x in dataclass.data) {
                    val data1 = RsvpPWList(
                        x.name,
                        x.user_unique_id,
                        x.profile,
                        x.acname,
                        x.pcname,
                        x.statename,
                        x.prtyname,
                        x.prtyabbr
                    )
                    list.add(data1)
                }
                // A single event is posted after the loop, and it is posted even when data is
                // empty.
                RxBus.publish(EventRsvpPWListSubsClass(list))
            }

        }
    }

}
