/*
 * Handles the matmates reply. The body is parsed as MyMatmatesDataClass, and on status 200 the
 * mymatmates arrays of all data entries are flattened into one MyMatmatesList list. That list is
 * published on RxBus inside MyMatmatesSubsClass. Other statuses and network failures publish
 * nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.userpage.MyMatmatesDataClass
import com.pro.betaggn.network.userpage.MyMatmatesList
import com.pro.betaggn.network.userpage.MyMatmatesSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserMatmatesApiCallCallback internal constructor(): Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null){
            val dataString = response.body().toString()
            Log.d("response : ", dataString)

            val gson = GsonBuilder().create()
            // A null result from Gson returns without any event.
            val mmdc = gson.fromJson(dataString, MyMatmatesDataClass::class.java) ?: return

            if (mmdc.status == 200)
            {
                val list = ArrayList<MyMatmatesList>()
                for (data in mmdc.data)
                {
                    // The inner loop flattens the nested arrays. Two data entries holding three
                    // and two matmates give one list of five, in entry order.
                    for (data2 in data.mymatmates)
                    {
                        // The five values are positional, so they must follow the MyMatmatesList
                        // constructor order.
                        val list1 = MyMatmatesList(data2.name, data2.user_unique_id, data2.users_imageId,
                            data2.matmatesconnectedID, data2.matmatestotalmatmates)
                        list.add(list1)
                    }

                }

                val subs = MyMatmatesSubsClass(list)
                RxBus.publish(subs)

            }
        }
    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

}
