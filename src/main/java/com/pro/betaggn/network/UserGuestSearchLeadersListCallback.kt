/*
 * Handles the reply to a guest leader search. The Retrofit body is turned back into JSON text and
 * parsed by Gson into UserEventGuestLeadersListData. On status 200, each entry is copied into a
 * UserGuestLeadersList, and the list is published on RxBus wrapped in
 * UserEventGuestSearchLeadersListSubsClass. Any other status publishes nothing, and so does
 * onFailure.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventGuestLeadersListData
import com.pro.betaggn.network.events.UserEventGuestSearchLeadersListSubsClass
import com.pro.betaggn.network.events.UserGuestLeadersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserGuestSearchLeadersListCallback internal constructor(): Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null){
            // Turning the JsonObject into text and reparsing it is how the untyped body becomes a
            // typed class.
            val dataString = response.body().toString()
            Log.d("response : ", dataString)

            val gson = GsonBuilder().create()
            // When Gson returns null, as for a JSON null, the elvis return drops the reply without
            // publishing.
            val uegpwl = gson.fromJson(dataString, UserEventGuestLeadersListData::class.java) ?: return

            if(uegpwl.status == 200)
            {
                val list = ArrayList<UserGuestLeadersList>()
                for (data in uegpwl.data)
                {

                    // Only these eight fields are carried over, and a 200 reply with an empty data
                    // array still publishes an empty list.
                    val list1 = UserGuestLeadersList(name = data.name, user_unique_id = data.user_unique_id,
                        profile = data.profile, acname = data.acname, pcname = data.pcname,
                        statename = data.statename, prtyname = data.prtyname, prtyabbr = data.prtyabbr)
                    list.add(list1)
                }

                val subsWithleadersList = UserEventGuestSearchLeadersListSubsClass(list)
                RxBus.publish(subsWithleadersList)
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
