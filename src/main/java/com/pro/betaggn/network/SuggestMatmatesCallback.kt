/*
 * Handles the suggested matmates reply: the body is parsed into SuggestMatmates, each data entry
 * becomes an AllMatesList, and the list is published once on RxBus wrapped in SuggestSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.matmates.AllMatesList
import com.pro.betaggn.network.matmates.SuggestMatmates
import com.pro.betaggn.network.matmates.SuggestSubsClass
import retrofit2.Call
import retrofit2.Response

class SuggestMatmatesCallback internal constructor():retrofit2.Callback<JsonObject>{
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {}

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            // A null body gives "null", which parses to null and is skipped at the status check.
            val responseMain = response.body().toString()

            Log.d("response : ", responseMain)

            val sm = GsonBuilder().create().fromJson(responseMain, SuggestMatmates::class.java)

            // A null parse fails this test, so nothing is published.
            if(sm?.status == 200){

                val list = mutableListOf<AllMatesList>()

                for (i in sm.data){
                    // Unlike the pending and sent callbacks, the last argument is the fixed string
                    // "0" rather than a value from the reply; the ninth is a fixed 0 as there.
                    val data = AllMatesList(i.name,i.user_unique_id,i.users_imageId,
                            i.user_prty_abbr,i.user_ac_name,i.user_pc_name,i.user_state_name,
                            i.countryname,0,"0")

                    list.add(data)

                }

                val info = SuggestSubsClass(list)

                info.let { RxBus.publish(info) }
            }
        }
    }
}
