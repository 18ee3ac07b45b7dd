/*
 * Turns the followed-leaders search reply into RxBus events. The JSON body is parsed into
 * FollowedLeadersDataClass. On status 200, each group in data is republished as a
 * FollowingSearchLeadersSubsClass carrying its leader total and a rebuilt LeadersList list. Status
 * 101 is reported as a StatusCheckEventClass tagged "LeadersEmpty".
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.FollowedLeadersDataClass
import com.pro.betaggn.network.privatepage.FollowingSearchLeadersSubsClass
import com.pro.betaggn.network.privatepage.LeadersList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivatePageApiFollowingSearchLeadersCallback: Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            // A missing body becomes the text "null", which Gson parses to null, so the safe calls
            // below publish nothing.
            val res = "${response.body()}"
            Log.d("response : ",res)
            val followDC = GsonBuilder().create().fromJson(res,FollowedLeadersDataClass::class.java)
            if (followDC?.status == 200) {

                //////////////////////////////////////// Filter Leaders List//////////////////////////////////////
                for (mainList in followDC.data)
                {
                    val leadersList = ArrayList<LeadersList>()
                    for (lList in mainList.Leaders)
                    {
                        leadersList.add(LeadersList(lList.name,lList.user_unique_id,lList.profile,lList.acname,lList.pcname,
                            lList.statename,lList.prtyname,lList.prtyabbr,lList.status))
                    }
                    // One event goes out per group, so an empty data list sends no event at all.
                    RxBus.publish(FollowingSearchLeadersSubsClass(mainList.TotalLeaders,leadersList))
                }
            }
            else if (followDC?.status == 101)
            {
                // Any status other than 200 or 101 falls through both branches and publishes
                // nothing.
                RxBus.publish(StatusCheckEventClass(followDC.status,"LeadersEmpty"))
            }
        }
    }

    /**
     * Network failures publish nothing, so subscribers see no event for them.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
