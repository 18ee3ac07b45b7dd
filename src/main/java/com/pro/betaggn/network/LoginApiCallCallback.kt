/*
 * Handles the login reply: the body is parsed into Base and, on status 200, the stored user
 * records are replaced with one userData per entry in data, each with a composed display name. A
 * StatusCheckEventClass with the status and message is then published on RxBus for any status,
 * after the save loop has finished.
 */
package com.pro.betaggn.network

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.pro.betaggn.RealmController
import com.pro.betaggn.model.userData
import retrofit2.Call
import retrofit2.Response

class LoginApiCallCallback internal constructor(): retrofit2.Callback<JsonObject>{
    override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {}
    
    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        if (response != null) {

            // A null body becomes the text "null", which Gson parses to null, so the reply is
            // skipped.
            val responseMain = response.body().toString()

            Log.d("response : ", responseMain)

            val bd = GsonBuilder().create().fromJson(responseMain, Base::class.java) ?: return

            if(bd.status == 200){

                // Clearing first means the store holds only the users from this reply, not ones
                // from an earlier login.
                RealmController.getInstance().clearUserData()

                for (i in bd.data){
                    Log.d("print data ->", i.toString())
                    var name = ""
                    // Name rule traced: first "Ann", middle "", last "Lee" gives "Ann Lee"; with
                    // middle "K" it gives "Ann K Lee".
                    if(i.middlename.contentEquals("")){
                        name = i.firstname + " " + i.lastname
                    }else{
                        name = i.firstname + " " + i.middlename + " " + i.lastname
                    }

                    // Checked after the middle-name branch, so an empty last name overrides it:
                    // first "Ann", middle "K", last "" gives just "Ann".
                    if(i.lastname.contentEquals("")){
                        name = i.firstname
                    }

                    val data = userData(i.userId,i.user_unique_id,name,i.emailid,"testlogin",i.gender,i.users_imageId,
                            i.cover_profile_image,i.firstmobileno,i.voterid,i.user_state_name,
                            i.user_state_abbr,i.user_state_secure_code,i.user_pc_name,i.user_pc_secure_code,
                            i.user_ac_name,i.user_ac_secure_code,i.user_prty_name,i.user_prty_abbr,
                            i.user_prty_secure_code,i.status,i.language,i.admin)

                    RealmController.getInstance().saveUserData(data)
                }

            }

            RxBus.publish(StatusCheckEventClass(bd.status,bd.status_message))

            Log.d("status : ", bd.status.toString() + bd.status_message)



        }
    }
}
