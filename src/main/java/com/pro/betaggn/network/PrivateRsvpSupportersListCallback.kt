/*
 * Turns a supporters-list reply into one event. Gson parses the logged body into
 * EventRsvpSupportersListData, each entry is copied into an RsvpSupportersList, and the list is
 * posted through RxBus.publish as EventRsvpSupportersListSubsClass. The search variant shares the
 * same data types but posts a different event class.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventRsvpSupportersListData
import com.pro.betaggn.network.privatepage.EventRsvpSupportersListSubsClass
import com.pro.betaggn.network.privatepage.RsvpSupportersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateRsvpSupportersListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            val list: MutableList<RsvpSupportersList> = mutableListOf()
            val dataclass = GsonBuilder().create()
                .fromJson("${value}", EventRsvpSupportersListData::class.java) ?: return

            // Only status 200 publishes; other statuses leave the call with just the log line.
            if (dataclass.status == 200) {
                for (x in dataclass.data) {
                    val data1 = RsvpSupportersList(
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
                RxBus.publish(EventRsvpSupportersListSubsClass(list))
            }

        }
    }

}
