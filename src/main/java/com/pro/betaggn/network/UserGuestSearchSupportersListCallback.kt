/*
 * Handles the reply to a guest supporter search. It parses the body as
 * UserEventGuestSupportersListData and, only on status 200, copies each entry into a
 * UserGuestSupportersList. UserGuestSupportersListCallback parses into the same class and builds
 * the same item type. What differs here is the wrapper,
 * UserEventGuestSearchSupportersListSubsClass, so the wrapper type is all that separates the two
 * results on RxBus.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventGuestSearchSupportersListSubsClass
import com.pro.betaggn.network.events.UserEventGuestSupportersListData
import com.pro.betaggn.network.events.UserGuestSupportersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserGuestSearchSupportersListCallback internal constructor(): Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null){
            val dataString = response.body().toString()
            Log.d("response : ", dataString)

            val gson = GsonBuilder().create()
            // A null parse result returns early with no event.
            val uegssl = gson.fromJson(dataString, UserEventGuestSupportersListData::class.java) ?: return

            if(uegssl.status == 200)
            {
                val list = ArrayList<UserGuestSupportersList>()
                for (data in uegssl.data)
                {

                    // With status 200 and three entries in data, three items are built in server
                    // order and published together.
                    val list1 = UserGuestSupportersList(name = data.name, user_unique_id = data.user_unique_id,
                        profile = data.profile, acname = data.acname, pcname = data.pcname,
                        statename = data.statename, prtyname = data.prtyname, prtyabbr = data.prtyabbr)
                    list.add(list1)
                }

                val subsWithsupportersList = UserEventGuestSearchSupportersListSubsClass(list)
                RxBus.publish(subsWithsupportersList)
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
