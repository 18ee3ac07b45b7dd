/*
 * Parses an RSVP-list reply into UserEventRsvpListData. On status 200 only, it publishes a copied
 * list of UserRsvpList entries as UserEventRsvpListSubsClass. Any other status, a null body, or a
 * failure produces no event.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventRsvpListData
import com.pro.betaggn.network.events.UserEventRsvpListSubsClass
import com.pro.betaggn.network.events.UserRsvpList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserRsvpListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            Log.d("response : ", "${response.body()}")
            val result = "${response?.body()}"
            val gSonBuilder = GsonBuilder()
            val gson = gSonBuilder.create()
            // Gson returns null for the text "null" that a missing body turns into, which ends the
            // method here.
            val data : UserEventRsvpListData = gson.fromJson(result, UserEventRsvpListData::class.java) ?: return
            if(data.status == 200){
                val list : List<UserRsvpList> = data.data
                val temp = ArrayList<UserRsvpList>()
                for(i in list){
                    // Unlike the leaders and UserRsvpPWList copies, each entry here also carries
                    // i.Status as a ninth field.
                    temp.add(UserRsvpList(i.name, i.user_unique_id, i.profile, i.acname, i.pcname, i.statename, i.prtyname, i.prtyabbr,i.Status))
                }
                RxBus.publish(UserEventRsvpListSubsClass(temp))
            }

        }
    }
}
