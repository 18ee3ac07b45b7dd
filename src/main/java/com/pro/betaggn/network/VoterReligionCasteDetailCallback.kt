/*
 * Turns a voter religion and caste reply into at most one VoterReligionSubsClass event on RxBus.
 * The body text is parsed into VoterReligionDataClass. When its status field is 200, each data
 * entry is copied into a VoterReligionList holding religion, caste, subcaste and category, and
 * only the first entry is published.
 */
package com.pro.betaggn.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.VoterReligionDataClass
import com.pro.betaggn.network.prtywrkr.VoterReligionList
import com.pro.betaggn.network.prtywrkr.VoterReligionSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoterReligionCasteDetailCallback internal constructor() : Callback<JsonObject> {
    /**
     * A failed call publishes nothing.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            val voellec = response.body().toString()

            val vrdc = GsonBuilder().create().fromJson(voellec, VoterReligionDataClass::class.java) ?: return

            // Any body status other than 200 ends handling silently.
            if(vrdc.status == 200)
            {
                val vl = ArrayList<VoterReligionList>()
                for(vlang in vrdc.data)
                {
                    val vname = vlang.voter_name
                    val vuniqueid = vlang.voter_uniqueid
                    val vsecures = vlang.voter_secure_code
                    val vvreligion = vlang.voter_religion
                    val vvcaste = vlang.voter_caste
                    val vvsubcast = vlang.voter_subcaste
                    val vvcategory = vlang.voter_category
                    val psecure = vlang.prtywrkr_secure_code

                    // The values are positional and must follow the order of the VoterReligionList
                    // constructor.
                    vl.add(VoterReligionList(vname,vuniqueid,vsecures,vvreligion,vvcaste,vvsubcast,
                            vvcategory,psecure))
                }


                // An empty list returns without an event, and only index 0 is sent when there are
                // several entries.
                val firstRecord = vl.firstOrNull() ?: return
                RxBus.publish(VoterReligionSubsClass(firstRecord))

            }

        }
    }


}
