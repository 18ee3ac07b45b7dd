/*
 * Parses the guest supporters reply into EventGuestSupportersListData. On status 200, it copies
 * each entry into a GuestSupportersList. The full list is published on RxBus as one
 * EventGuestSupportersListSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventGuestSupportersListData
import com.pro.betaggn.network.privatepage.EventGuestSupportersListSubsClass
import com.pro.betaggn.network.privatepage.GuestSupportersList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivatePageApiGuestSupportersListCallback : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            // A missing body becomes "null", which parses to null and stops at the check below.
            val res = "${response.body()}"
            Log.d("response : ",res)
            val dataClass = GsonBuilder().create().fromJson(res,EventGuestSupportersListData::class.java)
            if (dataClass != null && dataClass.status == 200) {

                //////////////////////////////////////// Filter Guest Supporters List//////////////////////////////////
                val simpleList = ArrayList<GuestSupportersList>()
                for (list in dataClass.data)
                {
                    simpleList.add(GuestSupportersList(list.name,list.user_unique_id,list.profile,list.acname,list.pcname,
                        list.statename,list.prtyname,list.prtyabbr))
                }
                // Sent even when data is empty, so subscribers can clear their view.
                RxBus.publish(EventGuestSupportersListSubsClass(simpleList))
            }
        }
    }

    /**
     * Failures publish no event, so a subscriber waiting on this list gets nothing.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
