/*
 * Opens EditEduProfActivity for one voter and passes votercode, state_abbr and pcname as extras.
 * Before that it starts HelperApiCalls.state_api_call and schedules the voter's education detail
 * fetch 200 ms later on the main looper.
 */
package com.pro.betaggn.client.voterpage

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View

import com.pro.betaggn.model.userData
import com.pro.betaggn.network.HelperApiCalls

class EducationClickListener(val activity: VoterPageActivity, val user: userData, val voterCode: String,
                             val stateAbbr: String, val pcName: String) : View.OnClickListener {
    override fun onClick(view: View) {
        val call = HelperApiCalls()
        call.state_api_call()

        val handler = Handler(Looper.getMainLooper())
        // startActivity runs later in this same call, so the fetch always runs after the new
        // activity has been launched.
        handler.postDelayed(EducationDetailRunnable(this), 200)

        val intent = Intent(activity, EditEduProfActivity::class.java)
        intent.putExtra("votercode", voterCode)
        intent.putExtra("state_abbr", stateAbbr)
        intent.putExtra("pcname", pcName)
        activity.startActivity(intent)
    }
}
