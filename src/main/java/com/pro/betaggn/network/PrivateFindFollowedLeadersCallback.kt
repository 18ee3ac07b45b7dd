/*
 * Parses a leader search reply into FindLeaderDataClass. On status 200 it posts one
 * FindLeaderSubsClass holding a FindLeaderList per data entry, built from the candidate name,
 * secure code, profile image, party name, abbreviation and status. Status 101 posts a
 * StatusCheckEventClass tagged "AllLeadersEmpty". Other statuses, bodies that do not parse, and
 * failed calls post nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.FindLeaderDataClass
import com.pro.betaggn.network.privatepage.FindLeaderList
import com.pro.betaggn.network.privatepage.FindLeaderSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateFindFollowedLeadersCallback internal constructor()
    : Callback<JsonObject> {
    /**
     * Failed calls post no event on RxBus.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            // A null body becomes the text "null", which Gson turns into null.
            val responses="${response.body()}"
            Log.d("response : ", responses)
            val gson= GsonBuilder().create()
            // A body that does not parse into FindLeaderDataClass
            // is skipped.
            val dataClass:FindLeaderDataClass?= gson.fromJson(responses, FindLeaderDataClass::class.java)
            if (dataClass == null) return
            when(dataClass.status){
                200->{
                    // Unlike the followed-leader callbacks, all entries share one list and one
                    // event.
                    val leItems= arrayListOf<FindLeaderList>()
                    for (lData in dataClass.data){
                        leItems.add(FindLeaderList(lData.candidate_name,lData.candi_secure_code,lData.candi_prfl_image,lData.prty_name,lData.prty_abbr,lData.status))
                    }
                    RxBus.publish(FindLeaderSubsClass(leItems))
                }
                101->{
                    RxBus.publish(StatusCheckEventClass(dataClass.status,"AllLeadersEmpty"))
                }
            }
        }
    }
}
