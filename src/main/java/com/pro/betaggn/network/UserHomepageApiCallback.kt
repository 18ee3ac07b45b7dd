/*
 * Handles the user homepage reply. The body is reparsed by Gson as UserPageMain, and on status 200
 * each entry is reduced to a UserPageData with six fields. The finished list is logged, wrapped in
 * UserPageMainSubs and published on RxBus. Other statuses, a null parse result and network
 * failures publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.userpage.UserPageData
import com.pro.betaggn.network.userpage.UserPageMain
import com.pro.betaggn.network.userpage.UserPageMainSubs

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserHomepageApiCallback internal constructor(): Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null){
            val dataString = response.body().toString()
            Log.d("response : ", dataString)

            val gson = GsonBuilder().create()
            // A null result from Gson ends handling before the status check.
            val dataMain = gson.fromJson(dataString, UserPageMain::class.java) ?: return

            if (dataMain.status == 200)
            {
                val list = ArrayList<UserPageData>()
                for (data in dataMain.data)
                {
                    // Only name, id, both images and the two party fields are copied, so anything
                    // else in the parsed entry is dropped.
                    val list1 = UserPageData(name = data.name, user_unique_id = data.user_unique_id,
                        users_imageId = data.users_imageId, cover_profile_image = data.cover_profile_image,
                        user_prty_name = data.user_prty_name, user_prty_abbr = data.user_prty_abbr)

                    list.add(list1)
                }

                // The whole built list is written to the debug log as well as the raw body above.
                Log.d("list of data", list.toString())

                val subs = UserPageMainSubs(list)
                RxBus.publish(subs)
            }

        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
