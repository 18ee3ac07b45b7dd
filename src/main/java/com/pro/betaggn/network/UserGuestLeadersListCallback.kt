/*
 * Turns a guest-leaders reply into UserGuestLeadersList items and publishes them on RxBus.
 * onResponse logs the raw body, re-parses it with Gson into UserEventGuestLeadersListData and,
 * only on status 200, maps every entry and publishes the list in a
 * UserEventGuestLeadersListSubsClass. Other statuses, a null parse and onFailure publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventGuestLeadersListData
import com.pro.betaggn.network.events.UserEventGuestLeadersListSubsClass
import com.pro.betaggn.network.events.UserGuestLeadersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserGuestLeadersListCallback internal constructor()
    : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val responseBody = response.body().toString()
            Log.d("response : ", responseBody)
            val gson = GsonBuilder().create()

            val leaderListData = gson.fromJson(responseBody, UserEventGuestLeadersListData::class.java) ?: return
            if (leaderListData.status == 200) {
                val leaderList = ArrayList<UserGuestLeadersList>()
                for (leader in leaderListData.data) {
                    // Here user_unique_id comes second, right after name, unlike the detail reply,
                    // where it follows the location fields; neither Status nor countryname is
                    // carried over.
                    leaderList.add(UserGuestLeadersList(leader.name,
                            leader.user_unique_id,
                            leader.profile,
                            leader.acname,
                            leader.pcname,
                            leader.statename,
                            leader.prtyname,
                            leader.prtyabbr))
                }
                RxBus.publish(UserEventGuestLeadersListSubsClass(leaderList))
            }
        }
    }
}
