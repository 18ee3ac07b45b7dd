/*
 * Handles the reply listing the user's own suggestions. The body is parsed as SuggestionDataClass,
 * and status 200 copies each entry into a SuggestionList that is published in SuggestionSubsClass.
 * Any other status publishes StatusCheckEventClass with the "ComplaintEmpty" tag. A null parse
 * result and network failures publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.complaint.SuggestionDataClass
import com.pro.betaggn.network.complaint.SuggestionList
import com.pro.betaggn.network.complaint.SuggestionSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserMineSuggestionsCallback internal constructor(): Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null){
            val dataString = response.body().toString()
            Log.d("response : ", dataString)
            val gson = GsonBuilder().create()
            // A null parse result ends handling with no event.
            val sdc = gson.fromJson(dataString, SuggestionDataClass::class.java) ?: return

            if (sdc.status == 200)
            {
                val list = ArrayList<SuggestionList>()
                for (data in sdc.data)
                {
                    // The eight arguments are positional and must follow the SuggestionList
                    // constructor order.
                    val list1 = SuggestionList(data.id, data.topic, data.description, data.suggestion_remark,
                        data.created_date, data.status, data.username, data.userimage)
                    list.add(list1)
                }

                val subs = SuggestionSubsClass(list)
                RxBus.publish(subs)
            }
            else
            {
                // Every non-200 status, such as 101, is published with its own code under the
                // "ComplaintEmpty" tag.
                val subs = StatusCheckEventClass(sdc.status, "ComplaintEmpty")
                RxBus.publish(subs)
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
