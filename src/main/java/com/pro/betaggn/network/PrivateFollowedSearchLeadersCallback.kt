/*
 * Handles a reply for a search among followed leaders. The JSON body is turned back into text and
 * parsed by Gson into FollowedLeadersDataClass, and the result is posted on RxBus. Status 200
 * posts one FollowedSearchLeadersSubsClass per data entry, with its TotalLeaders and rebuilt
 * LeadersList items. Status 101 posts a StatusCheckEventClass tagged "LeadersEmpty", and other
 * statuses post nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.FollowedLeadersDataClass
import com.pro.betaggn.network.privatepage.FollowedSearchLeadersSubsClass
import com.pro.betaggn.network.privatepage.LeadersList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateFollowedSearchLeadersCallback internal constructor()
    : Callback<JsonObject> {
    /**
     * Failed calls post no event on RxBus.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        // Checking the body here keeps the text "null" from reaching Gson, so parsing only sees a
        // real JSON object.
        if (response?.body() != null) {
            val responses="${response.body()}"
            Log.d("response : ", responses)
            val gson= GsonBuilder().create()
            val dataClass:FollowedLeadersDataClass?= gson.fromJson(responses, FollowedLeadersDataClass::class.java)
            when(dataClass!!.status){
                200->{
                    // Fresh per entry. Two entries of 3 and 2 leaders give events with 3,
                    // then 2, leaders.
                    for (lData in dataClass.data){
                        val leItems= arrayListOf<LeadersList>()
                        for (les in lData.Leaders){
                            leItems.add(LeadersList(les.name,les.user_unique_id,les.profile,les.acname,les.pcname,les.statename,les.prtyname,les.prtyabbr,les.status))
                        }
                        RxBus.publish(FollowedSearchLeadersSubsClass(lData.TotalLeaders,leItems))
                    }
                }
                101->{
                    RxBus.publish(StatusCheckEventClass(dataClass.status,"LeadersEmpty"))
                }
            }
        }
    }
}
