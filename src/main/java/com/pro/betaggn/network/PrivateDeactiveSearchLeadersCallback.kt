/*
 * Handles a Retrofit reply for a leader search. The JSON body is turned back into text, parsed by
 * Gson into FollowedLeadersDataClass, and posted on RxBus. Status 200 posts one
 * DeactiveSearchLeadersSubsClass per data entry, with that entry's TotalLeaders and its leaders
 * copied into LeadersList values. Status 101 posts a StatusCheckEventClass tagged "LeadersEmpty".
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.DeactiveSearchLeadersSubsClass
import com.pro.betaggn.network.privatepage.FollowedLeadersDataClass
import com.pro.betaggn.network.privatepage.LeadersList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateDeactiveSearchLeadersCallback internal constructor()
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
            // A body that does not parse as FollowedLeadersDataClass publishes nothing.
            val dataClass:FollowedLeadersDataClass?= gson.fromJson(responses, FollowedLeadersDataClass::class.java)
            if (dataClass == null) return
            // Statuses other than 200 and 101 fall through the when and post nothing.
            when(dataClass.status){
                200->{
                    // One list per data entry, so each event holds only that entry's leaders.
                    for (lData in dataClass.data){
                        val leItems= arrayListOf<LeadersList>()
                        for (les in lData.Leaders){
                            leItems.add(LeadersList(les.name,les.user_unique_id,les.profile,les.acname,les.pcname,les.statename,les.prtyname,les.prtyabbr,les.status))
                        }
                        RxBus.publish(DeactiveSearchLeadersSubsClass(lData.TotalLeaders,leItems))
                    }
                }
                101->{
                    RxBus.publish(StatusCheckEventClass(dataClass.status,"LeadersEmpty"))
                }
            }
        }
    }
}
