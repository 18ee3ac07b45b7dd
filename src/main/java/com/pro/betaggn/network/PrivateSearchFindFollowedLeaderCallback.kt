/*
 * Handles a search among followed leaders. Gson parses the logged body into FindLeaderDataClass.
 * On status 200, each entry is copied into a FindLeaderList and the list is posted as
 * FindLeaderSearchSubsClass. On status 101, a StatusCheckEventClass tagged AllLeadersEmpty is
 * posted instead. Any other status, a null parse or a failed call publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.FindLeaderDataClass
import com.pro.betaggn.network.privatepage.FindLeaderList
import com.pro.betaggn.network.privatepage.FindLeaderSearchSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateSearchFindFollowedLeaderCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val value = response.body()
            Log.d("response : ", "${value}")

            val list: ArrayList<FindLeaderList> = arrayListOf()
            val dataclass = GsonBuilder().create()
                .fromJson("${value}", FindLeaderDataClass::class.java) ?: return

            if (dataclass.status == 200) {
                for (x in dataclass.data) {
                    val data1 = FindLeaderList(x.candidate_name,
                        x.candi_secure_code,
                        x.candi_prfl_image,
                        x.prty_name,
                        x.prty_abbr,
                        x.status)
                    list.add(data1)
                }

                RxBus.publish(FindLeaderSearchSubsClass(list))
            } else if (dataclass.status == 101) {
                // Reuses the generic status event so that a listener keyed on AllLeadersEmpty can
                // react to this case without handling the list type.
                RxBus.publish(StatusCheckEventClass(dataclass.status,"AllLeadersEmpty"))
            }
        }
    }

}
