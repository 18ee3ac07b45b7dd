/*
 * Parses a party-worker polling-booth reply and, on status 200, publishes all rows on RxBus as one
 * PWPollingBoothSubsClass. Each row is rebuilt as a PwPollingBoothList carrying the worker's name,
 * image id, codes, state, party, pc and ac fields and the submit_btn value. Other statuses, a null
 * parse result and failed calls publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.PWPollingBoothSubsClass
import com.pro.betaggn.network.prtywrkr.PollingBoothDataClass
import com.pro.betaggn.network.prtywrkr.PwPollingBoothList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PollingBoothCallback:Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val myCustomPojo = gson.fromJson(jsonString, PollingBoothDataClass::class.java) ?: return
            if (myCustomPojo.status == 200) {
                val pollingboothlist = ArrayList<PwPollingBoothList>()
                // An empty data array still publishes an empty list.
                for (item in myCustomPojo.data){
                    // This call takes fifteen positional arguments, and their order must match the
                    // PwPollingBoothList constructor.
                    val pollingboothdata = PwPollingBoothList(item.prtywrkr_name,item.prtywrkr_imageId,item.prtywrkr_secure_code,item.registered_user_id,item.prtywrkr_state_name,item.prtywrkr_state_secure_code,item.prtywrkr_state_abbr,item.prtywrkr_prty_abbr,item.prtywrkr_prty_name,item.prtywrkr_prty_secure_code,
                    item.prtywrkr_pc_name,item.prtywrkr_pc_secure_code,item.prtywrkr_ac_name,item.prtywrkr_ac_secure_code,item.submit_btn)
                    pollingboothlist.add(pollingboothdata)
                }

                RxBus.publish(PWPollingBoothSubsClass(pollingboothlist))
            }
        }
    }
}
