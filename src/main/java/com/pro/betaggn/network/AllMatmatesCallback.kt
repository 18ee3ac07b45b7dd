/*
 * Turns a matmates response into a grouped list and hands it to RxBus.publish as a
 * MatmatesSubsClass. Retrofit's JsonObject body is turned back into a string and parsed by Gson
 * into AllMatmatesClass. Only a body whose own status field equals 200 is converted. Each data
 * entry becomes one MatmatesOpenClass that holds its name, its total and its own nested
 * AllMatesList entries.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.matmates.AllMatesList
import com.pro.betaggn.network.matmates.AllMatmatesClass
import com.pro.betaggn.network.matmates.MatmatesOpenClass
import com.pro.betaggn.network.matmates.MatmatesSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllMatmatesCallback internal constructor() : Callback<JsonObject> {



    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null && response.body() != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val mInfo: AllMatmatesClass
            mInfo = gson.fromJson(jsonString, AllMatmatesClass::class.java)

            if (mInfo.status == 200) {

                val openList = ArrayList<MatmatesOpenClass>()

                mInfo.data.forEach {
                    val list = ArrayList<AllMatesList>()
                    // The inner it shadows the outer one. Inside this loop it is a nested matmate,
                    // while at the add below it is the group again, so each group keeps only its
                    // own members.
                    it.mymatmates.forEach{
                        list.add(AllMatesList(it.name,it.user_unique_id,it.users_imageId,
                            it.user_prty_abbr,it.user_ac_name,it.user_pc_name,it.user_state_name,it.countryname,
                            it.matmatestotalmatmates,it.matmatesconnectedID))
                    }
                    // One MatmatesOpenClass is added per data entry, so three groups in the
                    // response give three entries, even when a group's member list is empty.
                    openList.add(MatmatesOpenClass(it.name,it.totalmymatmates,list))
                }

                RxBus.publish(MatmatesSubsClass(openList))
            }

        }
    }
}
