/*
 * Parses a leaders-RSVP reply into UserEventRsvpLeadersListData. Only on status 200 does it
 * publish a copied list of UserRsvpLeadersList entries wrapped in
 * UserEventRsvpLeadersListSubsClass. Other statuses, null bodies and failures produce no event, so
 * an empty result is visible only as an empty list on status 200.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventRsvpLeadersListData
import com.pro.betaggn.network.events.UserEventRsvpLeadersListSubsClass
import com.pro.betaggn.network.events.UserRsvpLeadersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserRsvpLeadersListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            Log.d("response : ", "${response.body()}")
            val result = "${response?.body()}"
            val gSonBuilder = GsonBuilder()
            val gson = gSonBuilder.create()
            // A null body becomes the text "null"; Gson parses that to null and the method
            // returns.
            val data : UserEventRsvpLeadersListData = gson.fromJson(result, UserEventRsvpLeadersListData::class.java) ?: return
            if(data.status == 200){
                val list : List<UserRsvpLeadersList> = data.data
                val temp = ArrayList<UserRsvpLeadersList>()
                for(i in list){
                    // Copies the eight fields of each entry, keeping the server's order.
                    temp.add(UserRsvpLeadersList(i.name, i.user_unique_id, i.profile, i.acname, i.pcname, i.statename, i.prtyname, i.prtyabbr))
                }
                // UserRsvpSearchLeadersListCallback parses the same types but publishes a
                // different wrapper, so the full list and search results arrive as different event
                // types.
                RxBus.publish(UserEventRsvpLeadersListSubsClass(temp))
            }

        }
    }
}
