/*
 * Handles the sent matmates reply: the body is parsed into SentMatmates, each data entry is copied
 * into an AllMatesList, and the list is published once on RxBus wrapped in SentMatmateSubClass.
 * Only status 200 publishes; an empty data array still publishes an empty list.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.matmates.AllMatesList
import com.pro.betaggn.network.matmates.SentMatmateSubClass
import com.pro.betaggn.network.matmates.SentMatmates
import retrofit2.Call
import retrofit2.Response

class SentMatmatesCallback internal constructor():retrofit2.Callback<JsonObject>{
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {}

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            // A null body gives "null", which parses to null and is skipped at the status check.
            val responseMain = response.body().toString()

            Log.d("response : ", responseMain)

            val sm = GsonBuilder().create().fromJson(responseMain, SentMatmates::class.java)

            if(sm != null && sm.status == 200){

                val list = mutableListOf<AllMatesList>()

                for (i in sm.data){
                    // Built like the pending list: a fixed 0 in the ninth argument and the reply's
                    // matmatesconnectedID as the last.
                    val data = AllMatesList(i.name,i.user_unique_id,i.users_imageId,
                            i.user_prty_abbr,i.user_ac_name,i.user_pc_name,i.user_state_name,
                            i.countryname,0,i.matmatesconnectedID)

                    list.add(data)

                }

                val info = SentMatmateSubClass(list)

                info.let { RxBus.publish(info) }
            }


        }
    }
}
