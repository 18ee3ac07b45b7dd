/*
 * Parses the reply for a manifesto being edited into ManifestoEditClass. On status 200 it posts
 * one ManifestoEditSubsClass on RxBus holding a ManifestosEditList per data entry. Each item
 * copies the id, title, description, category, national, state and assembly fields, the image and
 * manifestosIDs. Other statuses and failed calls post nothing.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.network.privatepage.ManifestoEditClass
import com.pro.betaggn.network.privatepage.ManifestoEditSubsClass
import com.pro.betaggn.network.privatepage.ManifestosEditList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateEditManifestosCallback internal constructor()
    : Callback<JsonObject> {
    /**
     * Failed calls post no event on RxBus.
     */
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {
            // A null body becomes the text "null", which Gson parses to null, so the guard below
            // returns.
            val responses="${response.body()}"
            Log.d("response : ", responses)
            val gson= GsonBuilder().create()
            // A body that does not parse into ManifestoEditClass publishes nothing.
            val dataClass: ManifestoEditClass?= gson.fromJson(responses, ManifestoEditClass::class.java)
            if (dataClass == null) return
            when(dataClass.status){
                200->{
                    // This collects every entry, so the event is posted once with all manifestos
                    // in reply order, even when data is empty.
                    val mitems=arrayListOf<ManifestosEditList>()
                    for (m in dataClass.data){
                        mitems.add(ManifestosEditList(
                            m.manifesto_id,
                            m.manifesto_tittle,
                            m.manifesto_dscrptn,
                            m.manifesto_category,
                            m.manifesto_national,
                            m.manifesto_state,
                            m.manifesto_assembly_cons,
                            m.manifesto_image,
                            m.manifestosIDs))
                    }
                    RxBus.publish(ManifestoEditSubsClass(mitems))
                }
            }
        }
    }

}
