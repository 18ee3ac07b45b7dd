/*
 * Follows the same flow as the pending-request callback, but the copied voter rows go out as a
 * SendRequestSubsClass. A non-200 reply publishes a "CSEmpty" status event, and a reply that
 * parses to null publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.AppDownloadDataClass
import com.pro.betaggn.network.prtywrkr.AppDownloadList
import com.pro.betaggn.network.prtywrkr.SendRequestSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CsSendRequestCallback:Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val myCustomPojo = gson.fromJson(jsonString, AppDownloadDataClass::class.java) ?: return
            // Only status 200 counts as success. Any other status value in the body, including
            // other 2xx codes, reaches the "CSEmpty" branch and carries that status.
            if (myCustomPojo.status == 200) {
                val downloadList = ArrayList<AppDownloadList>()
                for (item in myCustomPojo.data) {
                    downloadList.add(
                        AppDownloadList(
                            item.voter_srno, item.voter_uniqueid, item.voter_name, item.voter_profile_image,
                            item.voter_age, item.voter_sex, item.created_on, item.voter_mobileno
                        )
                    )
                }
                // All three CS callbacks publish AppDownloadList rows, so listeners tell this list
                // apart from the pending and downloaded lists only by the event class.
                RxBus.publish(SendRequestSubsClass(downloadList))
            }else{
                RxBus.publish(StatusCheckEventClass(myCustomPojo.status, "CSEmpty"))
            }
        }
    }
}
