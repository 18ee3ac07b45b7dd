/*
 * Handles a leaders search reply with the same parsing and copying as UserRsvpLeadersListCallback,
 * both using UserEventRsvpLeadersListData. Only the published wrapper differs: results go out as
 * UserEventRsvpSearchLeadersListSubsClass. Nothing is published for non-200 statuses, null bodies
 * or failures.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventRsvpLeadersListData
import com.pro.betaggn.network.events.UserEventRsvpSearchLeadersListSubsClass
import com.pro.betaggn.network.events.UserRsvpLeadersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserRsvpSearchLeadersListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            Log.d("response : ", "${response.body()}")
            val result = "${response?.body()}"
            val gSonBuilder = GsonBuilder()
            val gson = gSonBuilder.create()
            // The text "null" from a missing body parses to null, so the method returns here.
            val data : UserEventRsvpLeadersListData = gson.fromJson(result, UserEventRsvpLeadersListData::class.java) ?: return
            if(data.status == 200){
                val list : List<UserRsvpLeadersList> = data.data
                val temp = ArrayList<UserRsvpLeadersList>()
                for(i in list){
                    // Each of the eight fields is copied over, keeping the server's order. A
                    // search with no matches publishes an empty list.
                    temp.add(UserRsvpLeadersList(i.name, i.user_unique_id, i.profile, i.acname, i.pcname, i.statename, i.prtyname, i.prtyabbr))
                }
                // The search-specific wrapper keeps these results from reaching code that waits
                // for the full leaders list type.
                RxBus.publish(UserEventRsvpSearchLeadersListSubsClass(temp))
            }

        }
    }
}
