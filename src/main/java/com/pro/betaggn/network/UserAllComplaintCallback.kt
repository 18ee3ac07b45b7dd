/*
 * Loads the user's complaints and publishes them on RxBus as a ComplaintAllSubsClass, or signals
 * an empty result with a StatusCheckEventClass tagged "ComplaintEmpty". Gson parses the body text
 * into ComplaintDataClass, and status 200 copies each data item, in order, into a ComplaintList.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.complaint.ComplaintAllSubsClass
import com.pro.betaggn.network.complaint.ComplaintDataClass
import com.pro.betaggn.network.complaint.ComplaintList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserAllComplaintCallback : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            val xDataClass = gson.fromJson(res, ComplaintDataClass::class.java)
            // When parsing yields null, the event carries the HTTP code from response.code()
            // instead of a server status. A subscriber reading the status can therefore see either
            // kind of number.
            if (xDataClass == null) {
                RxBus.publish(StatusCheckEventClass(response.code(), "ComplaintEmpty"))
                return
            }

            when (xDataClass.status) {
                200 -> {

                    val complaintList = ArrayList<ComplaintList>()

                    xDataClass.data.forEach {
                        complaintList.add(
                            ComplaintList(
                                it.id,
                                it.subject,
                                it.picture,
                                it.detail,
                                it.created_date,
                                it.status,
                                it.username,
                                it.userimage,
                                it.complaint_remark,
                                it.subjectother,
                                it.area,
                                it.areaother
                            )
                        )
                    }

                    RxBus.publish(ComplaintAllSubsClass(complaintList))

                }
                else -> {
                    // Every non-200 server status lands here, so "ComplaintEmpty" also covers
                    // error replies, not only an empty list.
                    RxBus.publish(StatusCheckEventClass(xDataClass.status, "ComplaintEmpty"))
                }
            }
        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
