/*
 * Handles the reply to a people's manifesto request. The body is logged and parsed into
 * UserManifestosPeopleDataClass. On status 200, each manifesto is reduced to a
 * UserManifestosPeopleList holding its own copied supporters. The result is published on RxBus
 * inside UserManifestosPeopleSubsClass.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.manifesto.PeopleSupportersAllList
import com.pro.betaggn.network.manifesto.UserManifestosPeopleDataClass
import com.pro.betaggn.network.manifesto.UserManifestosPeopleList
import com.pro.betaggn.network.manifesto.UserManifestosPeopleSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserViewPeoplesManifestoCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            val body = (response!!.body().toString())
            Log.d("response : ",  body)


             // A null body has become the text "null" above, so Gson returns null here and the
             // return skips publishing.
             val umpdc = GsonBuilder().create()
                     .fromJson(body, UserManifestosPeopleDataClass::class.java) ?: return


            // Statuses other than 200 publish nothing.
            when (umpdc.status) {
                200 -> {
                    val manifestos = ArrayList<UserManifestosPeopleList>()

                    for (i in umpdc.data){
                        // A new list per manifesto, so supporters never leak from one manifesto
                        // into the next.
                        val peopleSupporters = ArrayList<PeopleSupportersAllList>()

                        for (j in i.PeopleSupporters){
                            peopleSupporters.add(PeopleSupportersAllList(
                                    j.namem_supporters, j.users_supporters_imageId, j.user_unique_id_supporters
                            ))
                        }
                        // Only a subset of the manifesto fields is kept: title, description,
                        // image, ids, secure code, date, supporter count and supporters. The
                        // arguments are positional and must follow the constructor order.
                        manifestos.add(UserManifestosPeopleList(
                                i.manifesto_tittle, i.manifesto_dscrptn, i.manifesto_image,
                                i.manifesto_id, i.manifestosIDs, i.manifesto_secure_code,
                                i.manifesto_date, i.PeopleSupportersCount, peopleSupporters
                        ))
                    }
                    RxBus.publish(UserManifestosPeopleSubsClass(manifestos))
                }
            }


        }

    }
}
