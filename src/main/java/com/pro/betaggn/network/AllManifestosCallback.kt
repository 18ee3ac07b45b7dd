/*
 * Turns the server's manifesto list into ManifestosList objects and publishes them together as one
 * ManifestosSubsClass on RxBus when the status is 200. A received response that parses to null or
 * has any other status publishes a "PrivateManifestoEmpty" status event instead. A failed call
 * publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.ManifestosDataClass
import com.pro.betaggn.network.privatepage.ManifestosList
import com.pro.betaggn.network.privatepage.ManifestosSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllManifestosCallback  : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)
            val mdc = GsonBuilder().create().fromJson(res, ManifestosDataClass::class.java)
            // The null check and the 200 test share one branch, so both a null parse and a non-200
            // status go to the else path below.
            if (mdc != null && mdc.status==200){
                // A fresh list is made for each reply, so an empty data array with status 200
                // publishes an empty list rather than the empty-status event.
                val list = ArrayList<ManifestosList>()
                for (i in mdc.data) {
                    // Arguments go by position and must match the order of ManifestosList's
                    // constructor parameters.
                    val data = ManifestosList(i.manifesto_username, i.manifesto_userimage,
                            i.manifesto_useracname, i.manifesto_userpcname, i.manifesto_userstatename,
                            i.manifesto_userprtyabbr, i.manifesto_usercountryname, i.manifesto_id,
                            i.user_unique_id, i.manifestosIDs, i.manifesto_tittle, i.manifesto_dscrptn,
                            i.manifesto_category, i.manifesto_national, i.manifesto_state,
                            i.manifesto_assembly_cons, i.total_peoplesupports, i.total_supporters,
                            i.total_prtywrkrs, i.total_leaders, i.likes, i.view, i.comment, i.manifesto_status,
                            i.manifesto_date, i.star, i.share, i.manifesto_image, i.manifesto_userprtyname,
                            i.support, i.support_enable)
                    list.add(data)
                }
                RxBus.publish(ManifestosSubsClass(list))
            }else{
                // The status falls back to the HTTP code when parsing gave null. For example, a
                // reply that parses to null with HTTP 200 publishes status 200 tagged
                // "PrivateManifestoEmpty", so subscribers must go by the tag, not the status, to
                // spot this case.
                RxBus.publish(StatusCheckEventClass(mdc?.status ?: response.code(), "PrivateManifestoEmpty"))
            }
        }
    }

    /**
     * Failures publish nothing.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

}
