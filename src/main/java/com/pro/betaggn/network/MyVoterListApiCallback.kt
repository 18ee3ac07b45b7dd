/*
 * Turns a reply listing the worker's own voters into RxBus events. For every data entry, it copies
 * the tally counts and voter records into fresh lists. It then publishes one MyVoterListSubsClass
 * that pairs the first tally with that entry's voters. A null parse result or a non-200 status
 * publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.MyTotalCountList
import com.pro.betaggn.network.prtywrkr.MyVoterListSubsClass
import com.pro.betaggn.network.prtywrkr.MyVoterlistDataClass
import com.pro.betaggn.network.prtywrkr.MyVotersList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyVoterListApiCallback:Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val myCustomPojo = gson.fromJson(jsonString, MyVoterlistDataClass::class.java)
            if (myCustomPojo != null && myCustomPojo.status == 200) {

                // A reply with several data entries yields several events, one per entry, in array
                // order.
                for (item in myCustomPojo.data){
                    // Both lists are created inside the loop, so each published event owns its own
                    // lists and later entries do not change them.
                    val countList = ArrayList<MyTotalCountList>()
                    val voterList = ArrayList<MyVotersList>()
                    for (count in item.TotalCount){
                        // Each tally carries the All, Supporters, Undecided, Opposition and
                        // NotKnow values.
                        val countlist = MyTotalCountList(count.All,count.Supporters,count.Undecided,count.Opposition,count.NotKnow)
                        countList.add(countlist)
                    }
                    for(voter in item.Voters){
                        // Voter fields are passed positionally, so their order must match the
                        // MyVotersList constructor.
                        val votersList = MyVotersList(voter.vtrid,voter.voter_srno,voter.voter_uniqueid,voter.voter_name,voter.voter_profile_image,voter.voter_fathers_name,voter.voter_age,voter.voter_houseno,voter.voter_sex,
                        voter.polling_station_name,voter.voter_secure_code,voter.prtywrkr_status,voter.voter_grade,voter.voter_mobileno,voter.state_abbr,voter.pc_name,voter.Support_Status,voter.leader_vtr_support)
                        voterList.add(votersList)
                    }
                    // Only countList[0] is used. An entry with an empty totalCount is skipped, and
                    // later entries are still published.
                    if (countList.isEmpty()) continue
                    RxBus.publish(MyVoterListSubsClass(countList[0],voterList))
                }
            }
        }
    }

}
