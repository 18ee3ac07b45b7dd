/*
 * Turns a voter language reply into at most one VoterLanguageSubsClass event on RxBus. The body
 * text is parsed into VoterLanguageDataClass. When its status is 200, every data entry is copied
 * into a VoterLanguageList with its three language fields and home state, and only the first entry
 * is published.
 */
package com.pro.betaggn.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.VoterLanguageDataClass
import com.pro.betaggn.network.prtywrkr.VoterLanguageList
import com.pro.betaggn.network.prtywrkr.VoterLanguageSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoterLanguageDetailCallback internal constructor() : Callback<JsonObject> {
    /**
     * No event is published on failure.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            val voellec = response.body().toString()

            val vldc = GsonBuilder().create().fromJson(voellec, VoterLanguageDataClass::class.java) ?: return

            // A body status other than 200 ends handling without an event.
            if(vldc.status == 200)
            {
                val vl = ArrayList<VoterLanguageList>()
                for(vlang in vldc.data)
                {
                    val vname = vlang.voter_name
                    val vuniqueid = vlang.voter_uniqueid
                    val vsecures = vlang.voter_secure_code
                    val vvlang = vlang.voter_language
                    val vvlangsec = vlang.voter_language_second
                    val vvlangthir = vlang.voter_language_third
                    val vvhomet = vlang.voter_homestate
                    val psecure = vlang.prtywrkr_secure_code

                    // The constructor takes these values by position, so their order must match
                    // its parameter order.
                    vl.add(VoterLanguageList(vname,vuniqueid,vsecures,vvlang,vvlangsec,
                            vvlangthir,vvhomet,psecure))
                }


                // An empty data list returns here, and from two or more entries only index 0 is
                // sent.
                val firstRecord = vl.firstOrNull() ?: return
                RxBus.publish(VoterLanguageSubsClass(firstRecord))

            }

        }
    }

}
