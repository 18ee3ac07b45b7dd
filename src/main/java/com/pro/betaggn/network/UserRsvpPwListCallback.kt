/*
 * Parses a reply into UserEventRsvpPWListData. Only on status 200 does it publish a copied list of
 * UserRsvpPWList entries as UserEventRsvpPWListSubsClass. Other statuses, null bodies and failures
 * publish nothing, so subscribers see an empty result only as an empty list.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventRsvpPWListData
import com.pro.betaggn.network.events.UserEventRsvpPWListSubsClass
import com.pro.betaggn.network.events.UserRsvpPWList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserRsvpPwListCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            Log.d("response : ", "${response.body()}")
            val result = "${response?.body()}"
            val gSonBuilder = GsonBuilder()
            val gson = gSonBuilder.create()
            // A missing body turns into the text "null"; Gson yields null and the method returns
            // without an event.
            val data : UserEventRsvpPWListData = gson.fromJson(result, UserEventRsvpPWListData::class.java) ?: return
            if(data.status == 200){
                val list : List<UserRsvpPWList> = data.data
                val temp = ArrayList<UserRsvpPWList>()
                for(i in list){
                    // Copies eight fields per entry in server order.
                    temp.add(UserRsvpPWList(i.name, i.user_unique_id, i.profile, i.acname, i.pcname, i.statename, i.prtyname, i.prtyabbr))
                }
                // UserRsvpSearchPwListCallback publishes the same entry type under a different
                // wrapper, keeping search results separate from this list.
                RxBus.publish(UserEventRsvpPWListSubsClass(temp))
            }

        }
    }
}
