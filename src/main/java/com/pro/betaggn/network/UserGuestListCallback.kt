/*
 * Turns a guest-list reply into UserGuestList items and publishes them on RxBus. onResponse logs
 * the raw body, re-parses it with Gson into UserEventGuestListData and, only on status 200, maps
 * each entry and publishes the list in a UserEventGuestListSubsClass. Other statuses, a null parse
 * and onFailure publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventGuestListData
import com.pro.betaggn.network.events.UserEventGuestListSubsClass
import com.pro.betaggn.network.events.UserGuestList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserGuestListCallback internal constructor()
    : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val responseBody = response.body().toString()
            Log.d("response : ", responseBody)
            val gson = GsonBuilder().create()

            val guestListData = gson.fromJson(responseBody, UserEventGuestListData::class.java) ?: return
            if (guestListData.status == 200) {
                val guestList = ArrayList<UserGuestList>()
                for (guest in guestListData.data) {
                    // Ten positional arguments: position_no first, then name and user_unique_id,
                    // with each guest's Status last; countryname is not carried over.
                    guestList.add(UserGuestList(guest.position_no,
                        guest.name,
                        guest.user_unique_id,
                        guest.profile,
                        guest.acname,
                        guest.pcname,
                        guest.statename,
                        guest.prtyname,
                        guest.prtyabbr,
                        guest.Status))
                }

                // Status 200 with empty data still publishes an empty list.
                RxBus.publish(UserEventGuestListSubsClass(guestList))

            }
        }
    }
}
