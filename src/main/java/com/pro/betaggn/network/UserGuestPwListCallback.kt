/*
 * Turns a PW-list reply into UserGuestPWList items and publishes them on RxBus. onResponse logs
 * the raw body, re-parses it with Gson into UserEventGuestPWListData and, only on status 200, maps
 * each entry and publishes the list in a UserEventGuestPWListSubsClass. Other statuses, a null
 * parse and onFailure publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventGuestPWListData
import com.pro.betaggn.network.events.UserEventGuestPWListSubsClass
import com.pro.betaggn.network.events.UserGuestPWList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserGuestPwListCallback internal constructor()
    : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val responseBody = response.body().toString()
            Log.d("response : ", responseBody)
            val gson = GsonBuilder().create()

            val pWListData = gson.fromJson(responseBody, UserEventGuestPWListData::class.java) ?: return
            if (pWListData.status == 200) {
                val pWList = ArrayList<UserGuestPWList>()
                for (pw in pWListData.data) {
                    // Uses the same eight fields in the same order as the guest-leaders mapping:
                    // name, user_unique_id, then profile and the location and party fields, with
                    // no Status.
                    pWList.add(UserGuestPWList(pw.name,
                        pw.user_unique_id,
                        pw.profile,
                        pw.acname,
                        pw.pcname,
                        pw.statename,
                        pw.prtyname,
                        pw.prtyabbr))
                }
                RxBus.publish(UserEventGuestPWListSubsClass(pWList))
            }
        }
    }
}
