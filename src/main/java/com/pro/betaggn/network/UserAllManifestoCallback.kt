/*
 * Fetches the user's manifestos and publishes them on RxBus as a UserManifestosSubsClass, or
 * publishes a StatusCheckEventClass tagged "UserManifestoEmpty". Gson parses the body text into
 * UserManifestosDataClass, and the code branches on its status. Status 200 copies every data item,
 * in order, into a UserManifestosList, and every other status becomes the empty signal. A null
 * parse and a network failure both end without any event.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.manifesto.UserManifestosDataClass
import com.pro.betaggn.network.manifesto.UserManifestosList
import com.pro.betaggn.network.manifesto.UserManifestosSubsClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserAllManifestoCallback : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {

        if (response != null) {
            val res = response.body().toString()
            Log.d("response : ", res)

            val gson = GsonBuilder().create()
            val xDataClass = gson.fromJson(res, UserManifestosDataClass::class.java)
            // Unlike the non-200 case, a null parse returns without publishing, so a screen
            // waiting on "UserManifestoEmpty" gets nothing here.
            if (xDataClass == null) {
                return
            }

            when (xDataClass.status) {
                200 -> {

                    val manifestoList = ArrayList<UserManifestosList>()

                    xDataClass.data.forEach {
                        // The thirty arguments are positional. manifesto_userprtyname comes after
                        // manifesto_image, not beside the other user fields, so the order must
                        // follow the UserManifestosList constructor rather than the grouping of
                        // the source names.
                        manifestoList.add(
                            UserManifestosList(
                                it.manifesto_username,
                                it.manifesto_userimage,
                                it.manifesto_useracname,
                                it.manifesto_userpcname,
                                it.manifesto_userstatename,
                                it.manifesto_userprtyabbr,
                                it.manifesto_usercountryname,
                                it.manifesto_id,
                                it.user_unique_id,
                                it.manifestosIDs,
                                it.manifesto_tittle,
                                it.manifesto_dscrptn,
                                it.manifesto_category,
                                it.manifesto_national,
                                it.manifesto_state,
                                it.manifesto_assembly_cons,
                                it.total_supporters,
                                it.total_prtywrkrs,
                                it.total_leaders,
                                it.likes,
                                it.view,
                                it.comment,
                                it.manifesto_status,
                                it.manifesto_date,
                                it.star,
                                it.share,
                                it.manifesto_image,
                                it.manifesto_userprtyname,
                                it.support,
                                it.support_enable
                            )
                        )
                    }

                    RxBus.publish(UserManifestosSubsClass(manifestoList))

                }
                else -> {
                    // Any status other than 200, errors included, is reported as empty, with the
                    // server's status passed along.
                    RxBus.publish(StatusCheckEventClass(xDataClass.status, "UserManifestoEmpty"))
                }
            }
        }

    }

    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {

    }
}
