/*
 * Parses the event guest list reply into EventGuestListData. On status 200, each entry is copied
 * into a GuestList that keeps position_no first and status last. The result is published on RxBus
 * as one EventGuestListSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventGuestListData
import com.pro.betaggn.network.privatepage.EventGuestListSubsClass
import com.pro.betaggn.network.privatepage.GuestList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivatePageApiGuestListCallback: Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            // A missing body is stringified as "null" and parses to null, which the check below
            // rejects.
            val res = "${response.body()}"
            Log.d("response : ", res)
            val egListDataClass = GsonBuilder().create().fromJson(res,EventGuestListData::class.java)
            if (egListDataClass != null && egListDataClass.status == 200) {

                //////////////////////////////////////// Filter Guests List//////////////////////////////////
                val simpleList = ArrayList<GuestList>()
                for (list in egListDataClass.data)
                {
                    // Arguments are positional, so their order must match the GuestList
                    // constructor exactly.
                    simpleList.add(
                        GuestList(list.position_no,list.name,list.user_unique_id,list.profile,list.acname,list.pcname,list.statename,
                        list.prtyname,list.prtyabbr,list.status))
                }
                // Sent even for an empty data list, giving subscribers an empty list.
                RxBus.publish(EventGuestListSubsClass(simpleList))
            }
        }
    }

    /**
     * Failures publish no event.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
