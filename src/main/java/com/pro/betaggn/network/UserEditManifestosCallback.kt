/*
 * Loads a manifesto's editable fields and announces them on RxBus. onResponse logs the raw reply,
 * re-parses it with Gson into UserManifestoEditClass and, when status is 200, copies each data
 * entry into a UserManifestosEditList and publishes the list in a UserManifestoEditSubsClass.
 * Other statuses, a null parse and onFailure publish nothing.
 */
package com.pro.betaggn.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.manifesto.UserManifestoEditClass
import com.pro.betaggn.network.manifesto.UserManifestoEditSubsClass
import com.pro.betaggn.network.manifesto.UserManifestosEditList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserEditManifestosCallback internal constructor()
    : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            val responseBody = response.body().toString()
            Log.d("response : ", responseBody)
            val gson = GsonBuilder().create()

            val manifestoEditData = gson.fromJson(responseBody, UserManifestoEditClass::class.java) ?: return
            if (manifestoEditData.status == 200) {
                val manifestoEditList = ArrayList<UserManifestosEditList>()

                for (manifesto in manifestoEditData.data) {
                    // Nine positional arguments in the order of the UserManifestosEditList
                    // constructor, ending with manifestosIDs; the national, state and assembly
                    // fields are passed through unchanged.
                    manifestoEditList.add(UserManifestosEditList(
                        manifesto.manifesto_id,
                        manifesto.manifesto_tittle,
                        manifesto.manifesto_dscrptn,
                        manifesto.manifesto_category,
                        manifesto.manifesto_national,
                        manifesto.manifesto_state,
                        manifesto.manifesto_assembly_cons,
                        manifesto.manifesto_image,
                        manifesto.manifestosIDs
                    ))
                }

                // An empty data array at status 200 still publishes, with an empty list.
                RxBus.publish(UserManifestoEditSubsClass(manifestoEditList))

            }
        }
    }
}
