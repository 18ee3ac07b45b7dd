/*
 * Parses the guest PW search reply into EventGuestPWListData. On status 200, each entry is copied
 * into a GuestPWList. The result is published as an EventGuestSearchPWListSubsClass, so listeners
 * of the non-search PW event do not receive it.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.EventGuestPWListData
import com.pro.betaggn.network.privatepage.EventGuestSearchPWListSubsClass
import com.pro.betaggn.network.privatepage.GuestPWList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivatePageApiGuestSearchPwListCallback: Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            // An absent body is read as "null", which Gson parses to null.
            val res = "${response.body()}"
            Log.d("response : ",res)
            val dataClass = GsonBuilder().create().fromJson(res,EventGuestPWListData::class.java)
            if (dataClass != null && dataClass.status == 200) {

                //////////////////////////////////////// Filter Guest PW List//////////////////////////////////
                val simpleList = ArrayList<GuestPWList>()
                for (list in dataClass.data)
                {
                    simpleList.add(GuestPWList(list.name,list.user_unique_id,list.profile,list.acname,list.pcname,
                        list.statename,list.prtyname,list.prtyabbr))
                }
                // Published once per reply, with an empty list when data is empty.
                RxBus.publish(EventGuestSearchPWListSubsClass(simpleList))
            }
        }
    }

    /**
     * Failures are swallowed without an event.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
