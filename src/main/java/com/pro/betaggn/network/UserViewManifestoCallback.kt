/*
 * Handles the reply to a manifesto view request. The body is logged and parsed into
 * UserManifestosMoreDataClass. On status 200, each manifesto and its nested supporters are copied
 * into UserManifestosMoreList entries. The finished list is published on RxBus inside
 * UserManifestosMoreSubsClass. Any other status sends nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.manifesto.PeopleSupporters
import com.pro.betaggn.network.manifesto.UserManifestosMoreDataClass
import com.pro.betaggn.network.manifesto.UserManifestosMoreList
import com.pro.betaggn.network.manifesto.UserManifestosMoreSubsClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserViewManifestoCallback : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {

            // A null body turns into the text "null", Gson parses that to null, and the elvis
            // return ends the call without an event.
            val body = (response!!.body().toString())
            Log.d("response : ",  body)

            val ummdc = GsonBuilder().create().fromJson(body, UserManifestosMoreDataClass::class.java) ?: return

            when (ummdc.status) {
                200 -> {
                    val manifestos = ArrayList<UserManifestosMoreList>()
                    for (i in ummdc.data){
                        // A fresh supporter list per manifesto keeps each manifesto's supporters
                        // separate. One list shared across the loop would pile every manifesto's
                        // supporters together.
                        val peopleSupportersAll = ArrayList<PeopleSupporters>()
                        for (j in i.PeopleSupporters){
                            peopleSupportersAll.add(PeopleSupporters(
                                    j.namem_supporters, j.users_supporters_imageId,
                                    j.user_unique_id_supporters))
                        }
                        // The arguments are positional, so their order must match the
                        // UserManifestosMoreList constructor. PeopleSupportersCount is passed as
                        // the server sent it and is not derived from the size of the copied
                        // supporter list.
                        manifestos.add(UserManifestosMoreList(
                                i.manifesto_username, i.manifesto_userimage, i.manifesto_useracname,
                                i.manifesto_userpcname, i.manifesto_userstatename, i.manifesto_userprtyabbr,
                                i.manifesto_usercountryname, i.manifesto_id, i.user_unique_id,
                                i.manifestosIDs, i.manifesto_tittle, i.manifesto_dscrptn,
                                i.manifesto_category, i.manifesto_national, i.manifesto_state,
                                i.manifesto_assembly_cons, i.total_supporters, i.total_prtywrkrs,
                                i.total_leaders, i.likes, i.view,
                                i.comment, i.manifesto_status, i.manifesto_date,
                                i.star, i.share, i.manifesto_image,
                                i.manifesto_userprtyname, i.support, i.support_enable,
                                i.manifesto_secure_code, i.PeopleSupportersCount, peopleSupportersAll
                        ))
                    }
                    RxBus.publish(UserManifestosMoreSubsClass(manifestos))
                }
            }
        }
    }
}
