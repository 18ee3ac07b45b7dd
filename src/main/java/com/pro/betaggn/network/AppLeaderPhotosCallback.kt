/*
 * Parses a leader-photos response into AppLeaderPhotoClass and, on a body status of 200, publishes
 * the photo list through RxBus as AppLeaderPhotoSubsClass. Each data entry contributes one
 * AppLeaderPhotoList.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.appleader.AppLeaderPhotoClass
import com.pro.betaggn.network.appleader.AppLeaderPhotoList
import com.pro.betaggn.network.appleader.AppLeaderPhotoSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppLeaderPhotosCallback internal constructor() : Callback<JsonObject> {



    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val jsonString = response.body().toString()
            Log.d("response : ", jsonString)
            val gson = GsonBuilder().create()
            val mInfo: AppLeaderPhotoClass
            // The elvis return leaves without publishing when Gson produces null, which lets mInfo
            // be declared non-null below.
            mInfo = gson.fromJson(jsonString, AppLeaderPhotoClass::class.java) ?: return

            if (mInfo.status == 200) {

                val phoPosition = ArrayList<AppLeaderPhotoList>()


                // Only col1 and ImageUrl are kept from each entry; any other fields in the
                // response are dropped.
                mInfo.data.forEach { usList ->
                   phoPosition.add( AppLeaderPhotoList(usList.col1,usList.ImageUrl))
                }

                RxBus.publish(AppLeaderPhotoSubsClass(phoPosition))

            }

        }
    }
}
