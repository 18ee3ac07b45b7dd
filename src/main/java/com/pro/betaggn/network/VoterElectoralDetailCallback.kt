/*
 * Turns a voter electoral reply into at most one VoterElectoralSubsClass event on RxBus. The body
 * text is parsed into VoterElectoralDataClass. When its status field is 200, each data entry is
 * copied into a VoterElectoralList, which holds state, constituency and polling station values.
 * Only the first copied entry is published.
 */
package com.pro.betaggn.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.VoterElectoralDataClass
import com.pro.betaggn.network.prtywrkr.VoterElectoralList
import com.pro.betaggn.network.prtywrkr.VoterElectoralSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoterElectoralDetailCallback internal constructor() : Callback<JsonObject> {
    /**
     * Failures publish nothing.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            val voellec = response.body().toString()

            val vedc = GsonBuilder().create().fromJson(voellec, VoterElectoralDataClass::class.java) ?: return

            // The status tested is the field in the parsed body, so any value other than 200 ends
            // handling silently.
            if(vedc.status == 200)
            {
                val vl = ArrayList<VoterElectoralList>()
                for(veduc in vedc.data)
                {
                    val vname = veduc.voter_name
                    val vuniqueid = veduc.voter_uniqueid
                    val vsecures = veduc.voter_secure_code
                    val vssn = veduc.state_name
                    val vssa = veduc.state_abbr
                    val vpcn = veduc.pc_name
                    val vacn = veduc.ac_name
                    val vpollingsno = veduc.polling_station_no
                    val vpollingname = veduc.polling_station_name
                    val psecure = veduc.prtywrkr_secure_code

                    // The arguments are positional and must match the order of the
                    // VoterElectoralList constructor.
                    vl.add(VoterElectoralList(vname,vuniqueid,vsecures,vssn,vssa,
                            vpcn,vacn,vpollingsno,vpollingname,psecure))
                }


                // Entries after the first are built but never published.
                val firstRecord = vl.firstOrNull() ?: return
                RxBus.publish(VoterElectoralSubsClass(firstRecord))

            }

        }
    }
}
