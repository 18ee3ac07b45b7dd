/*
 * Builds the party-worker dashboard from a reply. Each worker record is copied into a
 * WorkerDataList, carrying its leader, party and polling-station fields and its PollingBoothVoters
 * and MyVoters values. The whole list is published on RxBus as one WorkerDashboardSubsClass. A
 * non-200 status, a null body or a failed call publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.PartyWorkerDataClass
import com.pro.betaggn.network.prtywrkr.WorkerDashboardSubsClass
import com.pro.betaggn.network.prtywrkr.WorkerDataList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashboardApiCallback:Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
            // The body is checked for null before toString is called, whereas most sibling
            // callbacks check only the response.
            if (response != null && response.body() != null) {
                val jsonString = response.body().toString()
                Log.d("response : ", jsonString)
                val gson = GsonBuilder().create()
                // The parse result is used without a null check, so this code relies on a non-null
                // body producing an object.
                val myCustomPojo = gson.fromJson(jsonString, PartyWorkerDataClass::class.java)
                if (myCustomPojo.status == 200) {
                    val workerList = ArrayList<WorkerDataList>()
                    for (item in myCustomPojo.data) {
                        // The arguments are positional, so their order must match the
                        // WorkerDataList constructor exactly.
                        val workerData = WorkerDataList(
                            item.leader_name,
                            item.leader_secure_code,
                            item.prtywrkr_name,
                            item.prtywrkr_secure_code,
                            item.prtywrkr_acsecurecode,
                            item.prtywrkr_prty_name,
                            item.prtywrkr_prty_abbr,
                            item.prtywrkr_prty_secure_code,
                            item.polling_station_no,
                            item.polling_station_name,
                            item.polling_station_secure_code,
                            item.prtywrkr_acname,
                            item.prtywrkr_statename,
                            item.prtywrkr_status,
                            item.PollingBoothVoters,
                            item.MyVoters,
                            item.polling_station_full_no
                        )
                        workerList.add(workerData)
                    }
                    RxBus.publish(WorkerDashboardSubsClass(workerList))
                }
            }
    }
}
