/*
 * Turns a leader support reply into at most one VoterLeaderSSubsClass event on RxBus. The body is
 * parsed into VoterLeaderSDataClass. When its status is 200, each data entry becomes a
 * VoterLeaderSList holding the support and AppDownloaded values, and the first entry is published.
 */
package com.pro.betaggn.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.VoterLeaderSDataClass
import com.pro.betaggn.network.prtywrkr.VoterLeaderSList
import com.pro.betaggn.network.prtywrkr.VoterLeaderSSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoterLeaderSupportDetailCallback internal constructor() : Callback<JsonObject> {
    /**
     * Failures publish nothing.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            val voellec = response.body().toString()

            val vlsdc = GsonBuilder().create().fromJson(voellec, VoterLeaderSDataClass::class.java) ?: return

            if(vlsdc.status == 200)
            {
                val vl = ArrayList<VoterLeaderSList>()
                for(vlang in vlsdc.data)
                {
                    val vname = vlang.voter_name
                    val vuniqueid = vlang.voter_uniqueid
                    val vsecures = vlang.voter_secure_code
                    val LESUP = vlang.leader_vtr_support
                    val appDownloaded = vlang.AppDownloaded
                    val psecure = vlang.prtywrkr_secure_code

                    // The values are passed by position in the order the constructor expects.
                    vl.add(VoterLeaderSList(vname,vuniqueid,vsecures,LESUP,appDownloaded,psecure))
                }


                // The isNotEmpty check followed by get(0) behaves like firstOrNull in the other
                // voter callbacks: an empty list publishes nothing.
                if (vl.isNotEmpty()) {
                    val firstRecord =vl.get(0)
                    RxBus.publish(VoterLeaderSSubsClass(firstRecord))
                }

            }

        }
    }


}
