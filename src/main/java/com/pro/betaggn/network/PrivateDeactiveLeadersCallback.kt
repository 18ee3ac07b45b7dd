/*
 * Handles a Retrofit reply for a list of leaders. The JSON body is turned back into text and
 * parsed by Gson into FollowedLeadersDataClass, and the result is posted on RxBus. Status 200
 * posts one DeactiveLeadersSubsClass event per data entry, holding that entry's TotalLeaders and a
 * rebuilt list of LeadersList. Status 101 posts a StatusCheckEventClass tagged "LeadersEmpty". Any
 * other status, or a body that does not parse, posts nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.DeactiveLeadersSubsClass
import com.pro.betaggn.network.privatepage.FollowedLeadersDataClass
import com.pro.betaggn.network.privatepage.LeadersList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateDeactiveLeadersCallback internal constructor()
    : Callback<JsonObject> {
    /**
     * Failed calls post no event, so subscribers receive nothing for them.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            // A null body becomes the text "null", which Gson parses to null, so the guard below
            // returns early.
            val responses="${response.body()}"
            Log.d("response : ", responses)
            val gson= GsonBuilder().create()
            val dataClass:FollowedLeadersDataClass?= gson.fromJson(responses, FollowedLeadersDataClass::class.java)
            // A reply that does not parse to an object publishes nothing.
            if (dataClass == null) return
            when(dataClass.status){
                200->{
                    // One list per data entry, so each event carries just that entry's leaders.
                    for (lData in dataClass.data){
                        val leItems= arrayListOf<LeadersList>()
                        for (les in lData.Leaders){
                            leItems.add(LeadersList(les.name,les.user_unique_id,les.profile,les.acname,les.pcname,les.statename,les.prtyname,les.prtyabbr,les.status))
                        }
                        RxBus.publish(DeactiveLeadersSubsClass(lData.TotalLeaders,leItems))
                    }
                }
                101->{
                    RxBus.publish(StatusCheckEventClass(dataClass.status,"LeadersEmpty"))
                }
            }
        }
    }
}
