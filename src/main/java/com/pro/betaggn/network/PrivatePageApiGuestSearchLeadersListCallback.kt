/*
 * Parses the guest leaders search reply with the same EventGuestLeadersListData and
 * GuestLeadersList types as the non-search list. On status 200 it publishes the copied list as an
 * EventGuestSearchLeadersListSubsClass. The distinct event type is what lets subscribers tell
 * search results apart from the full list.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventGuestLeadersListData
import com.pro.betaggn.network.privatepage.EventGuestSearchLeadersListSubsClass
import com.pro.betaggn.network.privatepage.GuestLeadersList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivatePageApiGuestSearchLeadersListCallback : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            // A missing body becomes "null" here, parses to null and fails the check below.
            val res = "${response.body()}"
            Log.d("response : ",res)
            val dataClass = GsonBuilder().create().fromJson(res,EventGuestLeadersListData::class.java)
            if (dataClass != null && dataClass.status == 200) {

                //////////////////////////////////////// Filter Guest Leaders List//////////////////////////////////
                val simpleList = ArrayList<GuestLeadersList>()
                for (list in dataClass.data)
                {
                    simpleList.add(
                        GuestLeadersList(list.name,list.user_unique_id,list.profile,list.acname,list.pcname,
                        list.statename,list.prtyname,list.prtyabbr))
                }
                // One event per reply, even if data is empty.
                RxBus.publish(EventGuestSearchLeadersListSubsClass(simpleList))
            }
        }
    }

    /**
     * Failures produce no event.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
