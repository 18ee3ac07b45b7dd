/*
 * Parses the support search response into SupportList entries, each holding its Mymates, and
 * publishes them on RxBus as one SupportSubs. The JsonObject body is turned back into text and
 * read by Gson as SupportDataClass. Only status 200 leads to a publish; failures and other
 * statuses are dropped without any event.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.support.Mymates
import com.pro.betaggn.network.support.SupportDataClass
import com.pro.betaggn.network.support.SupportList
import com.pro.betaggn.network.support.SupportSubs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SupportSearchCallback: Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            // When Gson yields null, the method returns early without reading status or publishing
            // anything.
            val xDataClass = gson.fromJson(res, SupportDataClass::class.java) ?: return

            when (xDataClass.status) {
                200 -> {

                    val supportList = ArrayList<SupportList>()

                    xDataClass.data.forEach {

                        // A fresh list is made for each data item, so each SupportList holds only
                        // its own mates.
                        val myMatMates  = ArrayList<Mymates>()


                        it.mymatmates.forEach {
                            myMatMates.add(
                                Mymates(
                                    it.user_name,
                                    it.user_profile,
                                    it.user_id

                                )
                            )


                        }


                        // The fields are passed by position, so their order must match the
                        // SupportList constructor.
                        supportList.add(SupportList(
                                it.candi_secure_code,
                                it.candi_name,
                                it.candi_profile,
                                it.candi_party,
                                it.candi_party_abbr,
                                it.candi_party_secure_code,
                                it.userstatus,
                                myMatMates

                            )
                        )

                    }

                    RxBus.publish(SupportSubs(supportList))

                }
                else -> {

                }
            }

        }

    }
}
