/*
 * Turns an RSVP-list reply into one event. The logged body is parsed by Gson into
 * EventRsvpListData, and each entry is copied into an RsvpList that also carries the entry's
 * Status field. The collected list is posted once through RxBus.publish as EventRsvpListSubsClass.
 * A failed call publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventRsvpListData
import com.pro.betaggn.network.privatepage.EventRsvpListSubsClass
import com.pro.betaggn.network.privatepage.RsvpList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateRsvpListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            val list: MutableList<RsvpList> = mutableListOf()
            val dataclass = GsonBuilder().create()
                .fromJson("${value}", EventRsvpListData::class.java)

            // Only status 200 builds and publishes the list; any other status, or a null parse
            // from a null body, ends the call after the log line.
            if (dataclass != null && dataclass.status == 200) {
                for (x in dataclass.data) {
                    val data1 = RsvpList(
                        x.name,
                        x.user_unique_id,
                        x.profile,
                        x.acname,
                        x.pcname,
                        x.statename,
                        x.prtyname,
                        x.prtyabbr,
                        x.Status
                    )
                    list.add(data1)
                }
                // Publishing happens after the loop, so the event holds every entry at once and
                // keeps the server's order.
                RxBus.publish(EventRsvpListSubsClass(list))
            }
        }
    }

}
