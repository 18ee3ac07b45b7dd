/*
 * Handles the reply to a guest PW search. The body is reparsed by Gson as
 * UserEventGuestPWListData. On status 200, each entry becomes a UserGuestPWList, and the list is
 * published on RxBus in UserEventGuestSearchPWListSubsClass. Any other status, a null parse result
 * and network failures all leave RxBus untouched.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.events.UserEventGuestPWListData
import com.pro.betaggn.network.events.UserEventGuestSearchPWListSubsClass
import com.pro.betaggn.network.events.UserGuestPWList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserGuestSearchPwListCallback internal constructor(): Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null){
            val dataString = response.body().toString()
            Log.d("response : ", dataString)

            val gson = GsonBuilder().create()
            // A null result from Gson ends handling here, before the status check.
            val uegwl = gson.fromJson(dataString, UserEventGuestPWListData::class.java) ?: return

            if(uegwl.status == 200)
            {
                val list = ArrayList<UserGuestPWList>()
                for (data in uegwl.data)
                {

                    // Eight fields are copied by name into a new item, so extra fields in the
                    // parsed entry are not passed on.
                    val list1 = UserGuestPWList(name = data.name, user_unique_id = data.user_unique_id,
                        profile = data.profile, acname = data.acname, pcname = data.pcname,
                        statename = data.statename, prtyname = data.prtyname, prtyabbr = data.prtyabbr)
                    list.add(list1)
                }

                val subsWithpwList = UserEventGuestSearchPWListSubsClass(list)
                RxBus.publish(subsWithpwList)
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
