/*
 * Converts a party-worker response into PartyWorkerList entries and publishes them through RxBus
 * as PartyWorkerSubsClass. The body is re-serialised, parsed by Gson into AppLeaderPWorkerClass,
 * and checked for a body status of 200 before any mapping. Each data entry yields exactly one
 * PartyWorkerList, so the published list has the same length as the data array.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.appleader.AppLeaderPWorkerClass
import com.pro.betaggn.network.appleader.PartyWorkerList
import com.pro.betaggn.network.appleader.PartyWorkerSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppLeaderPartyWorkerCallback internal constructor() : Callback<JsonObject> {



    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null && response.body() != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            // A fresh Gson instance is built for every response, so no parser state is carried
            // between calls.
            val gson = GsonBuilder().create()
            val mInfo: AppLeaderPWorkerClass
            mInfo = gson.fromJson(jsonString,
                AppLeaderPWorkerClass::class.java)

            if (mInfo.status == 200) {

                val parWrList = ArrayList<PartyWorkerList>()

                // The twelve arguments are positional and include polling-station number, name and
                // secure code. Reordering PartyWorkerList's constructor needs the same change here
                // and in the search callback, which builds identical entries.
                mInfo.data.forEach { pwList ->
                    parWrList.add(
                        PartyWorkerList(
                            pwList.prtywrkr_name,
                            pwList.prtywrkr_secure_code,
                            pwList.prtywrkr_prty_abbr,
                            pwList.prtywrkr_statename,
                            pwList.prtywrkr_ps_securecode,
                            pwList.polling_station_no,
                            pwList.polling_station_name,
                            pwList.polling_station_securecode,
                            pwList.prtywrkr_status,
                            pwList.leader_status,pwList.users_imageId
                        ,pwList.btnstatus))
                }



                // No event is sent for a non-200 body, unlike the search callback, which always
                // reports a status.
                RxBus.publish(PartyWorkerSubsClass(parWrList))
            }

        }
    }
}
