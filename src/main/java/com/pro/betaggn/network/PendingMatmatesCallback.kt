/*
 * Handles the pending matmates reply: the body is parsed into PendingMatmates, each data entry
 * becomes an AllMatesList, and the list is published once on RxBus inside a
 * PendingMatmateSubClass. The same AllMatesList shape is built by the sent and suggest callbacks,
 * so the wrapper type tells subscribers which list arrived.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.matmates.AllMatesList
import com.pro.betaggn.network.matmates.PendingMatmateSubClass
import com.pro.betaggn.network.matmates.PendingMatmates
import retrofit2.Call
import retrofit2.Response

class PendingMatmatesCallback internal constructor():retrofit2.Callback<JsonObject>{
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {}

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            // A null body gives "null", which parses to null and is skipped at the status check.
            val responseMain = response.body().toString()

            Log.d("response : ", responseMain)

            val md = GsonBuilder().create().fromJson(responseMain, PendingMatmates::class.java)

            if(md != null && md.status == 200){

                val list = mutableListOf<AllMatesList>()

                for (i in md.data){

                    // A fixed 0 fills the ninth argument for every entry, while the last one
                    // carries the reply's matmatesconnectedID.
                    val data = AllMatesList(i.name,i.user_unique_id,i.users_imageId,
                            i.user_prty_abbr,i.user_ac_name,i.user_pc_name,i.user_state_name,
                            i.countryname,0,i.matmatesconnectedID)

                    list.add(data)

                }

                val info = PendingMatmateSubClass(list)

                info.let { RxBus.publish(info) }
            }


        }
    }
}
