/*
 * Turns the server's suggestion-list reply into SuggestionList items and announces them on RxBus.
 * Retrofit calls onResponse, which logs the raw body, re-parses it with Gson into
 * SuggestionDataClass and, on status 200, copies each entry into a SuggestionList before
 * publishing the whole list. Any other status is published as a StatusCheckEventClass instead.
 * onFailure publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.complaint.SuggestionAllSubsClass
import com.pro.betaggn.network.complaint.SuggestionDataClass
import com.pro.betaggn.network.complaint.SuggestionList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserAllSuggestionsCallback internal constructor()
    : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val responseBody = response.body().toString()
            Log.d("response : ", responseBody)
            val gson = GsonBuilder().create()

            // When Gson yields null, the method ends here with nothing published.
            val suggestionData = gson.fromJson(responseBody, SuggestionDataClass::class.java) ?: return
            if (suggestionData.status == 200) {

                val suggestionList = ArrayList<SuggestionList>()

                for (suggestion in suggestionData.data) {
                    suggestionList.add(SuggestionList(suggestion.id,
                        suggestion.topic,
                        suggestion.description,
                        suggestion.suggestion_remark,
                        suggestion.created_date,
                        suggestion.status,
                        suggestion.username,
                        suggestion.userimage))
                }

                RxBus.publish(SuggestionAllSubsClass(suggestionList))

            } else {
                // Every non-200 status lands here; for example, 404 publishes
                // StatusCheckEventClass(404, "ComplaintEmpty").
                RxBus.publish(StatusCheckEventClass(suggestionData.status, "ComplaintEmpty"))
            }

        }
    }
}
