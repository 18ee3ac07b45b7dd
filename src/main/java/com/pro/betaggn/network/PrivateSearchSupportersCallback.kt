/*
 * Handles a supporters search reply whose data entries each hold totals and a nested Supporters
 * array. For each entry, the nested supporters are appended to one shared list, and a
 * SupportersSearchSubsClass with that entry's TotalSupporters, TotalMale and TotalFemale plus the
 * list is posted. Status 101 instead posts a StatusCheckEventClass tagged SupportersEmpty. Any
 * other status, a null parse or a failed call publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.SupportersDataClass
import com.pro.betaggn.network.privatepage.SupportersList
import com.pro.betaggn.network.privatepage.SupportersSearchSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateSearchSupportersCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            val list: ArrayList<SupportersList> = arrayListOf()
            val dataclass = GsonBuilder().create()
                .fromJson("${value}", SupportersDataClass::class.java) ?: return

            if (dataclass.status == 200) {
                for (x in dataclass.data) {
                    // Each nested supporter, including its status field, becomes one
                    // SupportersList appended to the list declared outside the outer loop.
                    for (x1 in x.Supporters) {
                        val data1 = SupportersList(
                            x1.name,
                            x1.user_unique_id,
                            x1.profile,
                            x1.acname,
                            x1.pcname,
                            x1.statename,
                            x1.prtyname,
                            x1.prtyabbr,
                            x1.status
                        )
                        list.add(data1)
                    }

                    // Publishing happens inside the outer loop, so there is one event per data
                    // entry, and the list accumulates across entries. For example, entries with 2
                    // and then 3 supporters publish first with 2 items, then with 5.
                    RxBus.publish(
                        SupportersSearchSubsClass(
                            x.TotalSupporters,
                            x.TotalMale,
                            x.TotalFemale,
                            list
                        )
                    )
                }
            } else if (dataclass.status == 101) {
                // Status 101 reports the empty case through the generic status event with the tag
                // SupportersEmpty, not through an empty supporters list.
                RxBus.publish(StatusCheckEventClass(dataclass.status,"SupportersEmpty"))
            }
        }
    }

}
