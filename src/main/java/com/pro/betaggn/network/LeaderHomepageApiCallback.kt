/*
 * Builds the leader homepage header data. Gson parses the reply into LeaderHomepageMain, and on
 * status 200 each entry becomes a MainData holding image id, cover image, party name,
 * abbreviation, symbol, category, postion1 and postion2. The list is logged and published on RxBus
 * in a LeaderHomepageMainSubs.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.timeline.LeaderHomepageMain
import com.pro.betaggn.network.timeline.LeaderHomepageMainSubs
import com.pro.betaggn.network.timeline.MainData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaderHomepageApiCallback : Callback<JsonObject> {


    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            val mResp = response.body().toString()
            Log.d("response : ",mResp)

            val mainPageData = GsonBuilder().create().fromJson(mResp, LeaderHomepageMain::class.java)

            if(mainPageData != null && mainPageData.status == 200 ){

                val mainData = mainPageData.data.map {
                    MainData(
                        it.leader_imageId, it.leader_coverimage, it.leader_prty_name, it.leader_prty_abbr,
                        it.leader_prty_symbol, it.leader_prty_category, it.postion1,it.postion2

                    )
                }
                // Logs the mapped list as well as the raw body above, so both appear in logcat for
                // each call with status 200.
                Log.d("list of data",mainData.toString())
                RxBus.publish(LeaderHomepageMainSubs(mainData))

            }

        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
