/*
 * Parses a single-candidate support response into SupportSingleList entries and publishes them on
 * RxBus as one SupportSingleSubs. onResponse first requires both the response and its body to be
 * non-null, then reads the body text with Gson as SupportSingleDataClass. On status 200 each data
 * item is copied with two nested lists: its mymatmates become Mymates and its otherleaders become
 * Leaders. Any other status publishes nothing, and so does onFailure.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.support.Leaders
import com.pro.betaggn.network.support.Mymates
import com.pro.betaggn.network.support.SupportSingleDataClass
import com.pro.betaggn.network.support.SupportSingleList
import com.pro.betaggn.network.support.SupportSingleSubs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SupportSingleCallback: Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        // Checking body() as well means a response without a body, such as a non-2xx reply under
        // Retrofit, is skipped before toString and parsing run.
        if (response != null && response.body() != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            val xDataClass = gson.fromJson(res, SupportSingleDataClass::class.java)

            when (xDataClass.status) {
                200 -> {

                    val supportList = ArrayList<SupportSingleList>()

                    xDataClass.data.forEach {
                        val myMatMates  = ArrayList<Mymates>()
                        // Both lists are created per item, so mates and leaders never carry over
                        // from one candidate to the next.
                        val otherLeaders = ArrayList<Leaders>()

                        it.mymatmates.forEach {
                            myMatMates.add(
                                Mymates(
                                    it.user_name,
                                    it.user_profile,
                                    it.user_id

                                )
                            )


                        }
                        // Each Leaders entry copies six candidate and party fields from the
                        // matching otherleaders element.
                        it.otherleaders.forEach {
                            otherLeaders.add(
                                Leaders(
                                    it.candi_name,
                                    it.candi_profile,
                                    it.candi_secure_code,
                                    it.candi_party,
                                    it.candi_party_abbr,
                                    it.candi_party_secure_code
                                )
                            )


                        }




                        // The argument order follows the constructor: candidate fields, then
                        // userstatus, then mates before leaders.
                        supportList.add(SupportSingleList(
                                it.candi_secure_code,
                                it.candi_name,
                                it.candi_profile,
                                it.candi_party,
                                it.candi_party_abbr,
                                it.candi_party_secure_code,
                                it.userstatus,
                                myMatMates,
                                otherLeaders
                            )
                        )

                    }

                    RxBus.publish(SupportSingleSubs(supportList))

                }
                else -> {

                }
            }

        }

    }
}
