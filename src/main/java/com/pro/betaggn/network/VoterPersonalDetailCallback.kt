/*
 * Turns a voter personal detail reply into at most one VoterPersonalSubsClass event on RxBus. The
 * body text is parsed into VoterPersonalDataClass. When its status is 200, each data entry is
 * copied into a VoterPersonalList, and only the first entry is published. Failures, other statuses
 * and empty data publish nothing.
 */
package com.pro.betaggn.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.VoterPersonalDataClass
import com.pro.betaggn.network.prtywrkr.VoterPersonalList
import com.pro.betaggn.network.prtywrkr.VoterPersonalSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoterPersonalDetailCallback internal constructor() : Callback<JsonObject> {
    /**
     * Failures are dropped without an event.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            val voellec = response.body().toString()

            val vpdc = GsonBuilder().create().fromJson(voellec, VoterPersonalDataClass::class.java) ?: return

            // The check is on the status field of the parsed body, not the HTTP response code.
            if(vpdc.status == 200)
            {
                val vl = ArrayList<VoterPersonalList>()
                for(vlang in vpdc.data)
                {
                    val vname = vlang.voter_name
                    val vuniqueid = vlang.voter_uniqueid
                    val vsecures = vlang.voter_secure_code
                    val vsex = vlang.voter_sex
                    // Day, month and year stay separate values and are passed on unchanged, with
                    // no date built from them.
                    val vday = vlang.voter_day
                    val vmonth = vlang.voter_month
                    val vyear = vlang.voter_year
                    val vpraddress = vlang.voter_prestent_address
                    val vpraddstate = vlang.voter_prestent_state
                    val vpraddcity = vlang.voter_prestent_city
                    val vpraddpincode = vlang.voter_prestent_pincode
                    val vmobile = vlang.voter_mobileno
                    val vemail = vlang.voter_email_id
                    val vmarrystatus = vlang.voter_material_status
                    val psecure = vlang.prtywrkr_secure_code

                    // The fifteen arguments are positional, so adding or moving a field means
                    // keeping this order in step with the VoterPersonalList constructor.
                    vl.add(VoterPersonalList(vname,vuniqueid,vsecures,vsex,vday,
                            vmonth,vyear,vpraddress,vpraddstate,vpraddcity,vpraddpincode,vmobile,vemail,vmarrystatus,psecure))
                }


                // With two entries in data, both lists are built but only the first is published.
                // With zero entries, the method returns here.
                val firstRecord =vl.firstOrNull() ?: return
                RxBus.publish(VoterPersonalSubsClass(firstRecord))

            }

        }
    }


}
