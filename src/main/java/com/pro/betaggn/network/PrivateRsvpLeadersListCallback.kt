/*
 * Turns a leaders-list reply into one event. The JSON body is logged, then parsed by Gson into
 * EventRsvpLeadersListData, and each entry is copied field by field into an RsvpLeadersList. The
 * finished list is then posted once through RxBus.publish as EventRsvpLeadersListSubsClass.
 * Nothing is published on a failed call, on a body that Gson reads as null, or on a status other
 * than 200.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventRsvpLeadersListData
import com.pro.betaggn.network.privatepage.EventRsvpLeadersListSubsClass
import com.pro.betaggn.network.privatepage.RsvpLeadersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateRsvpLeadersListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            val list: MutableList<RsvpLeadersList> = mutableListOf()
            // The body is turned back into text and re-parsed with a default Gson so that it comes
            // out typed; a null body becomes the text null and parses to null.
            val dataclass = GsonBuilder().create()
                .fromJson("${value}", EventRsvpLeadersListData::class.java)

            // An empty data array still reaches the publish step, so an empty list is still
            // published when the status is 200.
            if (dataclass != null && dataclass.status == 200) {
                for (x in dataclass.data) {
                    val data1 = RsvpLeadersList(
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
                RxBus.publish(EventRsvpLeadersListSubsClass(list))
            }
        }
    }

}
