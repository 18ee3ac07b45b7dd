/*
 * Parses the guest leaders reply into EventGuestLeadersListData. Only when the parse succeeds and
 * the status is 200, it copies each entry's fields from name through prtyabbr into a new
 * GuestLeadersList. The whole list is then published on RxBus as a single
 * EventGuestLeadersListSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventGuestLeadersListData
import com.pro.betaggn.network.privatepage.EventGuestLeadersListSubsClass
import com.pro.betaggn.network.privatepage.GuestLeadersList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivatePageApiGuestLeadersListCallback : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            // An absent body turns into the text "null", which Gson parses to null; the null check
            // below then stops the call.
            val res = "${response.body()}"
            Log.d("response : ", res)
            val eglDataClass = GsonBuilder().create().fromJson(res,EventGuestLeadersListData::class.java)
            if (eglDataClass != null && eglDataClass.status == 200) {

                //////////////////////////////////////// Filter Guest Leaders List//////////////////////////////////
                val simpleList = ArrayList<GuestLeadersList>()
                for (list in eglDataClass.data)
                {
                    simpleList.add(GuestLeadersList(list.name,list.user_unique_id,list.profile,list.acname,list.pcname,
                        list.statename,list.prtyname,list.prtyabbr))
                }
                // Published even when data is empty, so subscribers get an empty list rather than
                // no event.
                RxBus.publish(EventGuestLeadersListSubsClass(simpleList))

            }
        }
    }

    /**
     * Failures are dropped without publishing anything.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
