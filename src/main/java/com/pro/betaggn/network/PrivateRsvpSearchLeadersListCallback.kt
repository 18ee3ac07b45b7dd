/*
 * Handles a leaders search reply the same way as the plain leaders list, reusing
 * EventRsvpLeadersListData and RsvpLeadersList. The list is posted under the separate
 * EventRsvpSearchLeadersListSubsClass type, which keeps search results apart from the full list. A
 * failed call publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventRsvpLeadersListData
import com.pro.betaggn.network.privatepage.EventRsvpSearchLeadersListSubsClass
import com.pro.betaggn.network.privatepage.RsvpLeadersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateRsvpSearchLeadersListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            val list: MutableList<RsvpLeadersList> = mutableListOf()
            val dataclass = GsonBuilder().create()
                .fromJson("${value}", EventRsvpLeadersListData::class.java)

            // A null dataclass makes the safe call yield null, which does not equal 200; passing
            // this check also lets dataclass be used as non-null below.
            if (dataclass?.status == 200) {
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
                // Posted once after every entry has been copied; status 200 with an empty data
                // array publishes an empty list.
                RxBus.publish(EventRsvpSearchLeadersListSubsClass(list))
            }
        }
    }

}
