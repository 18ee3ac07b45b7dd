/*
 * Handles a supporters search reply. Gson parses the logged body into EventRsvpSupportersListData,
 * each entry is copied into an RsvpSupportersList with name, id, profile, constituency, state and
 * party fields, and the list is posted once as EventRsvpSearchSupportersListSubsClass. A failed
 * call, a null parse or a status other than 200 publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventRsvpSearchSupportersListSubsClass
import com.pro.betaggn.network.privatepage.EventRsvpSupportersListData
import com.pro.betaggn.network.privatepage.RsvpSupportersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateRsvpSearchSupportersListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            val list: MutableList<RsvpSupportersList> = mutableListOf()
            val dataclass = GsonBuilder().create()
                .fromJson("${value}", EventRsvpSupportersListData::class.java) ?: return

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
                // One event is posted per reply after the loop, and it is posted even when data is
                // empty.
                RxBus.publish(EventRsvpSearchSupportersListSubsClass(list))
            }

        }
    }

}
