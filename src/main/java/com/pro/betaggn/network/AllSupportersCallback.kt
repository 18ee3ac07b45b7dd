/*
 * Turns a supporters reply into one SupportersSubsClass event per group in the data, each carrying
 * that group's totals and its SupportersList entries. Status 101 publishes a "SupportersEmpty"
 * status event instead. Any other status, and any failed call, publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.SupportersClass
import com.pro.betaggn.network.privatepage.SupportersDataClass
import com.pro.betaggn.network.privatepage.SupportersList
import com.pro.betaggn.network.privatepage.SupportersSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllSupportersCallback  : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        // Both the response and its body must be present before parsing starts.
        if (response != null && response.body() != null) {
            val res = response.body().toString()
            Log.d("response : ", res)
            val sdc = GsonBuilder().create().fromJson(res, SupportersDataClass::class.java)
            // Only statuses 200 and 101 are handled; other codes fall through without an event.
            if (sdc.status == 200){
                // Each group gets its own list. For example, with groups of 2 and 3 supporters,
                // the first publish carries 2 and the second carries 3.
                for (i: SupportersClass in sdc.data) {
                    val list = ArrayList<SupportersList>()
                    for (s in i.Supporters) {
                        val data = SupportersList(s.name, s.user_unique_id, s.profile, s.acname,
                                s.pcname, s.statename, s.prtyname, s.prtyabbr, s.status)
                        list.add(data)
                    }
                    // The totals are passed on as the server sent them and are not counted from
                    // list.
                    RxBus.publish(SupportersSubsClass(i.TotalSupporters, i.TotalMale, i.TotalFemale, list))
                }
            }else if (sdc.status == 101){
                // The tag "SupportersEmpty" lets subscribers tell the empty case apart from other
                // status events on the bus.
                RxBus.publish(StatusCheckEventClass(sdc.status, "SupportersEmpty"))
            }
        }
    }

    /**
     * Failures publish nothing.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
