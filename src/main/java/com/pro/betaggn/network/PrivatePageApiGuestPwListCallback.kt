/*
 * Parses the guest PW list reply into EventGuestPWListData. On status 200, each entry's fields
 * from name through prtyabbr are copied into a GuestPWList. The list is then published on RxBus as
 * one EventGuestPWListSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventGuestPWListData
import com.pro.betaggn.network.privatepage.EventGuestPWListSubsClass
import com.pro.betaggn.network.privatepage.GuestPWList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivatePageApiGuestPwListCallback: Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            // Without a body this is the text "null", which Gson turns into null, so nothing is
            // published.
            val res = "${response.body()}"
            Log.d("response : ",res)
            val eglDataClass = GsonBuilder().create().fromJson(res,EventGuestPWListData::class.java)
            if (eglDataClass != null && eglDataClass.status == 200) {

                //////////////////////////////////////// Filter Guest PW List//////////////////////////////////
                val simpleList = ArrayList<GuestPWList>()
                for (list in eglDataClass.data)
                {
                    simpleList.add(GuestPWList(list.name,list.user_unique_id,list.profile,list.acname,list.pcname,
                        list.statename,list.prtyname,list.prtyabbr))
                }
                // An empty data list still yields one event, carrying an empty list.
                RxBus.publish(EventGuestPWListSubsClass(simpleList))

            }
        }
    }

    /**
     * Failures end silently, with no event for subscribers.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
