/*
 * Parses a voter's social-media reply and publishes its first record over RxBus. The body is
 * printed to JSON text, logged, and parsed by Gson into VoterSocialDataClass. When status is 200,
 * each data element is copied into a VoterSocialList, and the first one is wrapped in
 * VoterSocialSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.prtywrkr.VoterSocialDataClass
import com.pro.betaggn.network.prtywrkr.VoterSocialList
import com.pro.betaggn.network.prtywrkr.VoterSocialSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state, so every response is handled on its own.
 */
class VoterSocialDetailCallback internal constructor(): Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            // A null body becomes the string "null" here, which Gson parses to null, so nothing is
            // published.
            val jsonString = response.body().toString()
            Log.d("response : ",jsonString)
            val gson: Gson = GsonBuilder().create()
            var dataClass = gson.fromJson(jsonString, VoterSocialDataClass::class.java) ?: return
            // Other status values publish nothing.
            if(dataClass.status == 200)
            {

                val voter_socialList: ArrayList<VoterSocialList> = ArrayList()
                // An empty data array leaves the list empty, and then nothing is published below.
                for(voter_social in dataClass.data)
                {

                    // Nine String fields are read and passed by position, so the constructor call
                    // below must keep this order, since a swap still compiles.
                    val voter_name : String = voter_social.voter_name
                    val voter_uniqueid : String = voter_social.voter_uniqueid
                    val voter_secure_code : String = voter_social.voter_secure_code
                    val voter_whatsappId : String = voter_social.voter_whatsappId
                    val voter_facebookId : String = voter_social.voter_facebookId
                    val voter_twitterId : String = voter_social.voter_twitterId
                    val voter_instagramId : String = voter_social.voter_instagramId
                    val voter_linkedinId : String = voter_social.voter_linkedinId
                    val prtywrkr_secure_code : String = voter_social.prtywrkr_secure_code

                    voter_socialList.add(VoterSocialList(voter_name,voter_uniqueid,voter_secure_code,voter_whatsappId,voter_facebookId,voter_twitterId,voter_instagramId,
                            voter_linkedinId,prtywrkr_secure_code))

                }
                // only the first entry is published to subscribers
                val myvoter_socialgson = voter_socialList.firstOrNull() ?: return
                // Example: with three records in data, all three are built but only record 0
                // reaches subscribers, and the other two are dropped.
                RxBus.publish(VoterSocialSubsClass(myvoter_socialgson))


            }
        }
    }


}
