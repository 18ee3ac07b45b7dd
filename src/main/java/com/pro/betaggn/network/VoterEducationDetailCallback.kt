/*
 * Turns a voter education reply into at most one VoterEducationSubsClass event on RxBus. The JSON
 * body is turned back into text and parsed into VoterEducationDataClass. When that object's status
 * field is 200, every data entry is copied field by field into a VoterEducationList, and only the
 * first entry is published. Network failures, any other status and an empty data list all publish
 * nothing.
 */
package com.pro.betaggn.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.VoterEducationDataClass
import com.pro.betaggn.network.prtywrkr.VoterEducationList
import com.pro.betaggn.network.prtywrkr.VoterEducationSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoterEducationDetailCallback internal constructor() : Callback<JsonObject> {
    /**
     * Failures produce no event.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            val voeduc = response.body().toString()

            val vedc = GsonBuilder().create().fromJson(voeduc, VoterEducationDataClass::class.java) ?: return

            // The code checks the status inside the parsed body, not the HTTP code. A body with
            // status 404 stops here.
            if(vedc.status == 200)
            {
                val vl = ArrayList<VoterEducationList>()
                for(veduc in vedc.data)
                {
                    val vname = veduc.voter_name
                    val vuniqueid = veduc.voter_uniqueid
                    val vsecures = veduc.voter_secure_code
                    val veducation = veduc.voter_education
                    val vprofession = veduc.voter_profession
                    val vcompany = veduc.voter_company_org
                    val vcompanycity = veduc.voter_company_org_city
                    val vcompanystate = veduc.voter_company_org_state
                    val vdesignation = veduc.voter_designation
                    val vannualincome = veduc.voter_annualincome
                    val psecure = veduc.prtywrkr_secure_code

                    // The arguments are positional, so their order has to follow the
                    // VoterEducationList constructor.
                    vl.add(VoterEducationList(vname,vuniqueid,vsecures,veducation,vprofession,vcompany,
                            vcompanycity,vcompanystate,vdesignation,vannualincome,psecure))
                }


                // With three entries in data, three lists are built but only index 0 reaches
                // subscribers. With no entries, the method returns without publishing.
                val firstRecord = vl.firstOrNull() ?: return
                RxBus.publish(VoterEducationSubsClass(firstRecord))

            }

        }
    }
}
