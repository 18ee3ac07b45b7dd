/*
 * Handles the support leader reply: the body is parsed into SupportDataClass and, on status 200,
 * each data entry becomes a SupportList holding the candidate fields, userstatus and its own list
 * of Mymates. The full list is published once on RxBus inside a SupportSubs; other statuses and
 * failed calls publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.support.Mymates
import com.pro.betaggn.network.support.SupportDataClass
import com.pro.betaggn.network.support.SupportList
import com.pro.betaggn.network.support.SupportSubs
import retrofit2.Call
import retrofit2.Response

class SupportLeaderCallback internal constructor(): retrofit2.Callback<JsonObject>{
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {}
    
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            // A null body gives "null", which parses to null, so nothing is published.
            val responseMain = response.body().toString()

            Log.d("response : ", responseMain)

            val dq = GsonBuilder().create().fromJson(responseMain, SupportDataClass::class.java) ?: return

            if(dq.status == 200){

                val data = mutableListOf<SupportList>()

                for (i in dq.data){

                    // A fresh list per candidate keeps each candidate's mates separate: two
                    // candidates with 2 and 1 mates give SupportLists holding 2 and 1 Mymates, not
                    // a shared 3.
                    val myMates = mutableListOf<Mymates>()

                    for (j in i.mymatmates){
                        
                        val mym = Mymates(j.user_name,j.user_profile,j.user_id)

                        myMates.add(mym)
                    }

                    val d = SupportList(i.candi_secure_code,i.candi_name,i.candi_profile,i.candi_party,
                            i.candi_party_abbr,i.candi_party_secure_code,i.userstatus,myMates)

                    data.add(d)
                }

                val info = SupportSubs(data)

                info.let { RxBus.publish(info) }
            }


        }
    }
}
