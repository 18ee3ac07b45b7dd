/*
 * Handles the reply listing the user's own complaints. The body is parsed as ComplaintDataClass.
 * Status 200 copies each entry into a ComplaintList and publishes the list in ComplaintSubsClass,
 * while every other status publishes a StatusCheckEventClass tagged "ComplaintEmpty". Only a null
 * parse result or a network failure publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.complaint.ComplaintDataClass
import com.pro.betaggn.network.complaint.ComplaintList
import com.pro.betaggn.network.complaint.ComplaintSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserMineComplaintCallback internal constructor(): Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null){
            val dataString = response.body().toString()
            Log.d("response : ", dataString)
            val gson = GsonBuilder().create()
            // When Gson gives null, the method returns before either branch.
            val cdc = gson.fromJson(dataString, ComplaintDataClass::class.java) ?: return

            if (cdc.status == 200)
            {
                val list = ArrayList<ComplaintList>()
                for (data in cdc.data)
                {
                    // Twelve values are passed by position, so they must keep the ComplaintList
                    // constructor order.
                    val list1 = ComplaintList(data.id, data.subject, data.picture, data.detail,
                        data.created_date, data.status, data.username, data.userimage, data.complaint_remark,
                        data.subjectother, data.area, data.areaother)
                    list.add(list1)
                }

                val subs = ComplaintSubsClass(list)
                RxBus.publish(subs)
            }
            else
            {
                // Any status other than 200 lands here. For example, 101 publishes
                // StatusCheckEventClass(101, "ComplaintEmpty").
                val subs = StatusCheckEventClass(cdc.status, "ComplaintEmpty")
                RxBus.publish(subs)
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
