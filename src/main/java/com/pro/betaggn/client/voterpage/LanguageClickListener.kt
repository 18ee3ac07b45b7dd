/*
 * Opens EditLanguageActivity for one voter and passes votercode, state_abbr and pcname as extras.
 * First it starts the state_api_call and language_list requests, then schedules
 * LanguageDetailRunnable on the main looper.
 */
package com.pro.betaggn.client.voterpage

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View

import com.pro.betaggn.model.userData
import com.pro.betaggn.network.HelperApiCalls

class LanguageClickListener(val activity: VoterPageActivity, val user: userData, val voterCode: String,
                            val stateAbbr: String, val pcName: String) : View.OnClickListener {
    override fun onClick(view: View) {
        val call1 = HelperApiCalls()
        call1.state_api_call()

        val call = HelperApiCalls()
        call.language_list()

        val handler = Handler(Looper.getMainLooper())
        // The language detail fetch waits 300 ms here, while the other shown voter page listeners
        // wait 200 ms.
        handler.postDelayed(LanguageDetailRunnable(this), 300)

        val intent = Intent(activity, EditLanguageActivity::class.java)
        intent.putExtra("votercode", voterCode)
        intent.putExtra("state_abbr", stateAbbr)
        intent.putExtra("pcname", pcName)
        activity.startActivity(intent)
    }
}
