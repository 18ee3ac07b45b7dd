/*
 * Handles a PW-variant search reply. Gson parses the logged body into EventRsvpPWListData, each
 * entry is copied into an RsvpPWList, and the list is posted as EventRsvpSearchPWListSubsClass
 * through RxBus.publish. This keeps it apart from the non-search PW list event, which is built
 * from the same data type.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventRsvpPWListData
import com.pro.betaggn.network.privatepage.EventRsvpSearchPWListSubsClass
import com.pro.betaggn.network.privatepage.RsvpPWList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateRsvpSearchPwListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            val list: MutableList<RsvpPWList> = mutableListOf()
            // The elvis return leaves onResponse when Gson yields null, for example from a null
            // body printed as null, so later lines need no null checks.
            val dataclass = GsonBuilder().create()
                .fromJson("${value}", EventRsvpPWListData::class.java) ?: return

            // Any status but 200 ends the call with nothing published.
            if (dataclass.status == 200) {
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
                RxBus.publish(EventRsvpSearchPWListSubsClass(list))
            }

        }
    }

}
