/*
 * Handles the request-for-support reply: the body is parsed into RequestForSupport and, on status
 * 200, two lists are built from every data entry, one of matmates from Mymatmate and one of
 * leaders from RequestForSupportLeader. Both lists are published together once on RxBus inside a
 * RequestForSupportSubsClass, and nothing is published for other statuses or failed calls.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.matmates.RequestForSupport
import com.pro.betaggn.network.matmates.RequestForSupportLeaderList
import com.pro.betaggn.network.matmates.RequestForSupportSubsClass
import com.pro.betaggn.network.matmates.RequestMatmateList
import retrofit2.Call
import retrofit2.Response

class RequestForSupportCallback internal constructor(): retrofit2.Callback<JsonObject>{
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {}
    
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            // A null body gives "null", which parses to null and is skipped at the status check.
            val responseMain = response.body().toString()

            Log.d("response : ", responseMain)

            val dq = GsonBuilder().create().fromJson(responseMain, RequestForSupport::class.java)

            // A null parse compares as not equal to 200, and the true branch smart-casts dq for
            // the loop.
            if(dq?.status == 200){

                val mySupportList = mutableListOf<RequestMatmateList>()
                val myLederList = mutableListOf<RequestForSupportLeaderList>()

                // The lists gather across all data entries in reply order: two entries with 3 and
                // 2 matmates give one list of 5, with the first entry's 3 first.
                for (i in dq.data){

                    for (j in i.Mymatmate){
                        val mySupportListData = RequestMatmateList(j.name,j.user_unique_id,j.users_imageId,j.user_ac_name,j.user_pc_name,
                                j.user_state_name,j.user_prty_name,j.user_prty_abbr,j.countryname)
                        mySupportList.add(mySupportListData)
                    }

                    for (j in i.RequestForSupportLeader){
                        // The ResquestSend and ConfirmButton flags are carried through unchanged
                        // for subscribers to use.
                        val myLeaderListData = RequestForSupportLeaderList(j.candidate_name,j.candi_prfl_image,j.candi_secure_code,j.prty_name,
                                j.prty_abbr,j.ResquestSend,j.ConfirmButton,j.statename,j.state_abbr,j.pc_name,j.ac_name)
                        myLederList.add(myLeaderListData)
                    }
                }

                // Published even when both lists are empty.
                val info = RequestForSupportSubsClass(mySupportList,myLederList)

                info.let { RxBus.publish(info) }
            }


        }
    }
}
