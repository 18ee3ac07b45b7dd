/*
 * Handles party-worker search replies and, unlike the other callbacks here, publishes a result for
 * every non-null response. The body is parsed into a nullable AppLeaderPWorkerClass, and entries
 * are mapped only when it exists with status 200. The event PartyWorkerSearchSubsClass carries a
 * status code alongside the list, so subscribers can tell an empty result from a failed one.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.appleader.AppLeaderPWorkerClass
import com.pro.betaggn.network.appleader.PartyWorkerList
import com.pro.betaggn.network.appleader.PartyWorkerSearchSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class  AppLeaderPartyWorkerSearchCallback internal constructor() : Callback<JsonObject> {



    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val mInfo: AppLeaderPWorkerClass?
            mInfo = gson.fromJson(jsonString,
                AppLeaderPWorkerClass::class.java)

            // The list is created before the status check so that a missing or non-200 reply still
            // publishes an empty list.
            val partyWorkerList = ArrayList<PartyWorkerList>()

            if (mInfo != null && mInfo.status == 200) {


                // This mapping is identical to the non-search party-worker callback, using the
                // same twelve fields in the same order.
                mInfo.data.forEach { pwList ->
                    partyWorkerList.add(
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
                        pwList.leader_status,
                            pwList.users_imageId,
                            pwList.btnstatus))
                }

            }

            // The status falls back to the HTTP code when Gson yields no object. A body status of
            // 404 publishes 404 with an empty list. A null parse on an HTTP 500 publishes 500 with
            // an empty list. A status of 200 publishes 200 with the filled list.
            RxBus.publish(PartyWorkerSearchSubsClass(mInfo?.status ?: response.code(),partyWorkerList))
        }
    }
}
