/*
 * Parses a reply that lists voters, copies each one into an AppDownloadList row and publishes the
 * rows on RxBus as one AppDownloadSubsClass. Any other outcome publishes a "CSEmpty" status event
 * instead. onFailure is empty, so a call that gets no reply publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.AppDownloadDataClass
import com.pro.betaggn.network.prtywrkr.AppDownloadList
import com.pro.betaggn.network.prtywrkr.AppDownloadSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CsAppDownloadedCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val myCustomPojo = gson.fromJson(jsonString, AppDownloadDataClass::class.java)
            // A null parse result and a non-200 status both fall to the else branch, so each
            // non-null response produces exactly one event.
            if (myCustomPojo != null && myCustomPojo.status == 200) {
                val downloadList = ArrayList<AppDownloadList>()
                for (item in myCustomPojo.data) {
                    downloadList.add(
                        AppDownloadList(
                            item.voter_srno, item.voter_uniqueid, item.voter_name, item.voter_profile_image,
                            item.voter_age, item.voter_sex, item.created_on, item.voter_mobileno
                        )
                    )
                }
                RxBus.publish(AppDownloadSubsClass(downloadList))
            }else{
                // When there is no parsed body, the HTTP code is sent. For example, a null parse
                // on a 500 reply publishes status 500 with the tag "CSEmpty".
                RxBus.publish(StatusCheckEventClass(myCustomPojo?.status ?: response.code(), "CSEmpty"))
            }
        }
    }
}
