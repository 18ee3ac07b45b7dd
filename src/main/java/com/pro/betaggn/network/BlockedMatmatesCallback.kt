/*
 * Turns a blocked-matmates response into grouped lists and publishes them through RxBus as
 * BlockedMatmatesSubsClass. Gson parses the body into a nullable BlockMatmateClass, and nothing is
 * published unless that object exists and its status is 200. Each data entry becomes a
 * BlockedMatmateOpenClass with its name, its blocked total and its nested members. The members
 * reuse AllMatesList, the same entry type the all-matmates callback uses.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.matmates.AllMatesList
import com.pro.betaggn.network.matmates.BlockMatmateClass
import com.pro.betaggn.network.matmates.BlockedMatmateOpenClass
import com.pro.betaggn.network.matmates.BlockedMatmatesSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlockedMatmatesCallback internal constructor() : Callback<JsonObject> {



    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val mInfo: BlockMatmateClass?
            mInfo = gson.fromJson(jsonString,
                BlockMatmateClass::class.java)

            if (mInfo != null && mInfo.status == 200) {

                val openList = ArrayList<BlockedMatmateOpenClass>()

                mInfo.data.forEach {
                    val list = ArrayList<AllMatesList>()
                    // The inner it shadows the group. Here it is a blocked member, but at the add
                    // below it is the group again, whose name and totalblockmymatmates are used.
                    it.myblockmatmates.forEach{
                        list.add(AllMatesList(it.name,it.user_unique_id,it.users_imageId,
                            it.user_prty_abbr,it.user_ac_name,it.user_pc_name,it.user_state_name,it.countryname,
                            it.matmatestotalmatmates,it.matmatesconnectedID))
                    }
                    // The total is taken from the response as given, not counted from the list, so
                    // it may differ from list.size.
                    openList.add(BlockedMatmateOpenClass(it.name,it.totalblockmymatmates,list))
                }

                RxBus.publish(BlockedMatmatesSubsClass(openList))
            }

        }
    }
}
