/*
 * Parses a reply of voter rows in the same AppDownloadDataClass shape as the app-download list,
 * but publishes the copied rows as a PendingRequestSubsClass. A non-200 status becomes a "CSEmpty"
 * status event.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.AppDownloadDataClass
import com.pro.betaggn.network.prtywrkr.AppDownloadList
import com.pro.betaggn.network.prtywrkr.PendingRequestSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CsPendingRequestCallback: Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            // Unlike the app-download callback, a null parse result returns here without
            // publishing, so listeners waiting for "CSEmpty" receive nothing in that case.
            val myCustomPojo = gson.fromJson(jsonString, AppDownloadDataClass::class.java) ?: return
            if (myCustomPojo.status == 200) {
                val downloadList = ArrayList<AppDownloadList>()
                // Each server row is copied field by field into an AppDownloadList. An empty data
                // array still publishes an empty list rather than "CSEmpty".
                for (item in myCustomPojo.data) {
                    downloadList.add(
                        AppDownloadList(
                            item.voter_srno, item.voter_uniqueid, item.voter_name, item.voter_profile_image,
                            item.voter_age, item.voter_sex, item.created_on, item.voter_mobileno
                        )
                    )
                }
                RxBus.publish(PendingRequestSubsClass(downloadList))
            }else{
                RxBus.publish(StatusCheckEventClass(myCustomPojo.status, "CSEmpty"))
            }
        }
    }
}
