/*
 * Turns the server's supporters response into SupportMatmatesList entries and publishes them on
 * RxBus as one SupportMatmatesSubs. Retrofit calls onResponse. It turns the JsonObject body back
 * into text and parses that text with Gson into SupportMatmatesDataClass. Only when status is 200
 * does it copy each data item, with its mymatmates and leaders, into new list objects. Any other
 * status, a null parse or a network failure publishes nothing, so subscribers get no event in
 * those cases.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.support.LeadersDataClass
import com.pro.betaggn.network.support.Mymatmates
import com.pro.betaggn.network.support.SupportMatmatesDataClass
import com.pro.betaggn.network.support.SupportMatmatesList
import com.pro.betaggn.network.support.SupportMatmatesSubs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SupportMatmatesCallback: Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            val xDataClass = gson.fromJson(res, SupportMatmatesDataClass::class.java)

            // A null parse makes this subject null, so it matches no branch and falls to the empty
            // else. Inside the 200 branch the value is known to be non-null.
            when (xDataClass?.status) {
                200 -> {

                    val supportList = ArrayList<SupportMatmatesList>()

                    // The output keeps the input order, and an empty data array still publishes an
                    // empty list.
                    xDataClass.data.forEach {
                        val myMatMates  = ArrayList<Mymatmates>()
                        val otherLeaders = ArrayList<LeadersDataClass>()

                        it.mymatmates.forEach {
                            myMatMates.add(
                                Mymatmates(
                                    it.firstname,
                                    it.user_unique_id,
                                    it.users_imageId

                                )
                            )


                        }
                        it.leaders.forEach {
                            otherLeaders.add(
                                LeadersDataClass(
                                    it.candi_name,
                                    it.candi_profile,
                                    it.candi_secure_code
                                )
                            )


                        }




                        supportList.add(SupportMatmatesList(
                                it.firstname,
                                it.user_unique_id,
                                it.user_prty_name,
                                it.users_imageId,
                                it.user_prty_abbr,
                                otherLeaders,
                                myMatMates
                            )
                        )

                    }

                    RxBus.publish(SupportMatmatesSubs(supportList))

                }
                else -> {

                }
            }

        }

    }
}
