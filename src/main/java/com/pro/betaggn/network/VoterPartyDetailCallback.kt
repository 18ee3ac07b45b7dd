/*
 * Turns a voter party reply into at most one VoterPartySubsClass event on RxBus. The body text is
 * parsed into VoterPartyDataClass. When its status field is 200, each data entry is copied into a
 * VoterPartyList with the party name and secure codes, and only the first entry is published.
 */
package com.pro.betaggn.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.VoterPartyDataClass
import com.pro.betaggn.network.prtywrkr.VoterPartyList
import com.pro.betaggn.network.prtywrkr.VoterPartySubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoterPartyDetailCallback internal constructor() : Callback<JsonObject> {
    /**
     * No event is sent on failure.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            val voellec = response.body().toString()

            val vpdc = GsonBuilder().create().fromJson(voellec, VoterPartyDataClass::class.java) ?: return

            // Only a body status of exactly 200 goes on to publish.
            if(vpdc.status == 200)
            {
                val vl = ArrayList<VoterPartyList>()
                for(vlang in vpdc.data)
                {
                    val vname = vlang.voter_name
                    val vuniqueid = vlang.voter_uniqueid
                    val vsecures = vlang.voter_secure_code
                    val vvpartyname = vlang.voter_party_name
                    val psecure = vlang.prtywrkr_secure_code

                    vl.add(VoterPartyList(vname,vuniqueid,vsecures,vvpartyname,psecure))
                }


                // An empty data list returns without publishing, and any entries after index 0 are
                // dropped.
                val firstRecord =vl.firstOrNull() ?: return
                RxBus.publish(VoterPartySubsClass(firstRecord))

            }

        }
    }


}
