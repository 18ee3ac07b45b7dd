/*
 * Handles the reply to a manifesto list request. The body is logged and parsed into
 * ManifestosDataClass. Only when that yields an object with status 200 is each entry copied field
 * by field into a new ManifestosList, and the whole list is published on RxBus inside
 * ManifestoViewSubsClass. Any other status, a null body or a failure publishes nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.ManifestoViewSubsClass
import com.pro.betaggn.network.privatepage.ManifestosDataClass
import com.pro.betaggn.network.privatepage.ManifestosList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateViewManifestoCallback : Callback<JsonObject>
{
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?)
    {
        if (response != null)
        {
            val result = response.body().toString()
            Log.d("response : ", result)

            // 1. you should build a GSON
            val gson = GsonBuilder().create()
            // 2. parse the response
            val mdc = gson.fromJson(result, ManifestosDataClass::class.java)
            // A null body parses to null, and the null check must come first so that reading
            // status cannot throw.
            if(mdc != null && mdc.status == 200)
            {
                // 3. copy the manifestos and pass the list to the publisher
                val data: ArrayList<ManifestosList> = ArrayList()
                for (item in mdc.data)
                {
                    // The arguments are positional, so their order must match the ManifestosList
                    // constructor exactly.
                    val sd = ManifestosList(item.manifesto_username, item.manifesto_userimage, item.manifesto_useracname, item.manifesto_userpcname,
                            item.manifesto_userstatename, item.manifesto_userprtyabbr, item.manifesto_usercountryname,
                            item.manifesto_id, item.user_unique_id, item.manifestosIDs, item.manifesto_tittle, item.manifesto_dscrptn, item.manifesto_category,
                            item.manifesto_national, item.manifesto_state, item.manifesto_assembly_cons, item.total_peoplesupports,
                            item.total_supporters,item.total_prtywrkrs,item.total_leaders, item.likes, item.view, item.comment, item.manifesto_status,
                            item.manifesto_date,item.star,item.share,item.manifesto_image,item.manifesto_userprtyname, item.support, item.support_enable)
                    data.add(sd)
                }
                // When data is empty, an empty list is still published.
                RxBus.publish(ManifestoViewSubsClass(data))
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?)
    {

    }
}
