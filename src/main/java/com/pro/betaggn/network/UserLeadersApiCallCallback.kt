/*
 * Handles the reply listing the user's leaders. The body is parsed as MyLeadersDataClass, and on
 * status 200 each entry is cut down to name, profile image and secure code in a MyLeadersList. The
 * list is then published on RxBus in MyLeadersSubsClass. Other statuses and failures publish
 * nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.userpage.MyLeadersDataClass
import com.pro.betaggn.network.userpage.MyLeadersList
import com.pro.betaggn.network.userpage.MyLeadersSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserLeadersApiCallCallback internal constructor(): Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if(response != null){
            val dataString = response.body().toString()
            Log.d("response : ", dataString)

            val gson = GsonBuilder().create()
            // When Gson gives null, the method returns without publishing.
            val mldc = gson.fromJson(dataString, MyLeadersDataClass::class.java) ?: return

            if (mldc.status == 200)
            {
                val list = ArrayList<MyLeadersList>()
                for (data in mldc.data)
                {
                    // The arguments are positional, so their order must match the MyLeadersList
                    // constructor.
                    val list1 = MyLeadersList(data.candidate_name, data.candi_prfl_image, data.candi_secure_code)
                    list.add(list1)
                }

                val subs = MyLeadersSubsClass(list)
                RxBus.publish(subs)

            }
        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
