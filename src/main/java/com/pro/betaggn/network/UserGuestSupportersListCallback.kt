/*
 * Handles the reply to a guest supporters list request. The body is reparsed as
 * UserEventGuestSupportersListData, and on status 200 every entry is copied into a
 * UserGuestSupportersList. The list is then published on RxBus inside
 * UserEventGuestSupportersListSubsClass, a wrapper distinct from the one the search callback uses.
 * Non-200 statuses and onFailure publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventGuestSupportersListData
import com.pro.betaggn.network.events.UserEventGuestSupportersListSubsClass
import com.pro.betaggn.network.events.UserGuestSupportersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserGuestSupportersListCallback internal constructor(): Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null){
            val dataString = response.body().toString()
            Log.d("response : ", dataString)

            val gson = GsonBuilder().create()
            // Gson returning null makes the method return without any event.
            val uegsl = gson.fromJson(dataString, UserEventGuestSupportersListData::class.java) ?: return

            if(uegsl.status == 200)
            {
                val list = ArrayList<UserGuestSupportersList>()
                for (data in uegsl.data)
                {

                    // The eight copied fields keep their names, and an empty data array yields an
                    // empty published list.
                    val list1 = UserGuestSupportersList(name = data.name, user_unique_id = data.user_unique_id,
                        profile = data.profile, acname = data.acname, pcname = data.pcname,
                        statename = data.statename, prtyname = data.prtyname, prtyabbr = data.prtyabbr)
                    list.add(list1)
                }

                val subsWithsupportersList = UserEventGuestSupportersListSubsClass(list)
                RxBus.publish(subsWithsupportersList)
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
