/*
 * Handles the profile reply: the body is parsed into ProfileDataClass and, on status 200, each
 * data entry is published on RxBus as its own ProfileSubsClass carrying the reply status plus the
 * entry's qualification, profession, location and birth date fields.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.profile.ProfileDataClass
import com.pro.betaggn.network.profile.ProfileSubsClass
import retrofit2.Call
import retrofit2.Response

class PiApiCallCallback internal constructor(): retrofit2.Callback<JsonObject>{
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {}

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            // A null body gives "null", which parses to null, so nothing is published.
            val responseMain = response.body().toString()

            Log.d("response : ", responseMain)

            val pdc = GsonBuilder().create().fromJson(responseMain, ProfileDataClass::class.java) ?: return

            if(pdc.status == 200) {

                // One event is published per entry, so a reply with two entries reaches
                // subscribers twice and an empty data array publishes nothing.
                for (i in pdc.data) {

                    val psc = ProfileSubsClass(pdc.status, i.qualification, i.profession, i.countryname, i.cityname,
                            i.address, i.pincode, i.date_of_birth_day, i.date_of_birth_month,
                            i.date_of_birth_year)

                    RxBus.publish(psc)
                }

            }
        }
    }
}
