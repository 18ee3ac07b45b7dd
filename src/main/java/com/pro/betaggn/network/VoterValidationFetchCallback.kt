/*
 * Parses a voter-validation reply and hands its first record to RxBus subscribers. Gson turns the
 * logged JSON text into VoterValidationDataClass. With status 200, each data element becomes a
 * VoterValidationList of fifteen Strings, and the first of these is wrapped in
 * VoterValidationSubsClass and published. Nothing is kept between calls.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.VoterValidationDataClass
import com.pro.betaggn.network.prtywrkr.VoterValidationList
import com.pro.betaggn.network.prtywrkr.VoterValidationSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoterValidationFetchCallback internal constructor(): Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            // A missing body turns into the text "null", and Gson then returns null, so nothing is
            // published.
            val jsonString = response.body().toString()
            Log.d("response : ",jsonString)
            // A fresh default Gson is made for each response.
            val gson: Gson = GsonBuilder().create()
            var dataClass = gson.fromJson(jsonString, VoterValidationDataClass::class.java) ?: return
            // Any status other than 200 ends the call without an event.
            if(dataClass.status == 200)
            {

                val voter_validationList: ArrayList<VoterValidationList> = ArrayList()
                for(voter_validation in dataClass.data)
                {

                    // The fifteen fields cover the voter, the state, pc, ac and polling station
                    // names with their secure codes, and prtywrkr_voter_validate and
                    // prtywrkr_remarks.
                    val voter_secure_code : String = voter_validation.voter_secure_code
                    val state_name : String = voter_validation.state_name
                    val state_abbr : String = voter_validation.state_abbr
                    val state_secure_code : String = voter_validation.state_secure_code
                    val pc_name : String = voter_validation.pc_name
                    val pc_secure_code : String = voter_validation.pc_secure_code
                    val ac_name : String = voter_validation.ac_name
                    val ac_secure_code : String = voter_validation.ac_secure_code
                    val prtywrkr_voter_validate : String = voter_validation.prtywrkr_voter_validate
                    val prtywrkr_remarks : String = voter_validation.prtywrkr_remarks
                    val polling_station_no : String = voter_validation.polling_station_no
                    val polling_station_name : String = voter_validation.polling_station_name
                    val polling_station_secure_code : String = voter_validation.polling_station_secure_code
                    val voter_name : String = voter_validation.voter_name
                    val voter_uniqueid : String = voter_validation.voter_uniqueid


                    // The arguments are all Strings matched by position, so the order here must
                    // follow VoterValidationList's parameters, as a swap still compiles.
                    voter_validationList.add(VoterValidationList(voter_secure_code,state_name,state_abbr,state_secure_code,pc_name,pc_secure_code,ac_name,
                            ac_secure_code,prtywrkr_voter_validate,prtywrkr_remarks,polling_station_no,polling_station_name,polling_station_secure_code,
                            voter_name,voter_uniqueid))

                }
                // only the first entry is published to subscribers
                // With an empty data array there is no first entry and nothing is published.
                val myvoter_validationgson = voter_validationList.firstOrNull() ?: return
                // Example: a data array of two records publishes one event holding record 0, and
                // record 1 is built and then dropped.
                RxBus.publish(VoterValidationSubsClass(myvoter_validationgson))


            }
        }
    }


}
