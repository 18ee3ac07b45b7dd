/*
 * Opens EditPoliticalActivity for one voter with votercode, state_abbr and pcname extras. It first
 * requests the political list and schedules the party detail fetch 200 ms later on the main
 * looper.
 */
package com.pro.betaggn.client.voterpage

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View

import com.pro.betaggn.model.userData
import com.pro.betaggn.network.HelperApiCalls

/**
 * This constructor takes stateAbbr before voterCode, unlike the other voter page listeners, so
 * callers must pass the arguments in this order.
 */
class PoliticalClickListener(val activity: VoterPageActivity, val user: userData, val stateAbbr: String,
                             val voterCode: String, val pcName: String) : View.OnClickListener {
    override fun onClick(view: View) {
        // political_list is keyed by the user's uniqueid and stateAbbr only, not by the voter.
        HelperApiCalls().political_list(user.uniqueid,stateAbbr)

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(PartyDetailRunnable(this), 200)

        val intent = Intent(activity, EditPoliticalActivity::class.java)
        intent.putExtra("votercode", voterCode)
        intent.putExtra("state_abbr", stateAbbr)
        intent.putExtra("pcname", pcName)
        activity.startActivity(intent)
    }
}
