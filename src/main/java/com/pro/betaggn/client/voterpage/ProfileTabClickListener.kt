/*
 * Switches the voter page to its personal details tab and reloads that tab's data. A click
 * animates the tab label and sets it to #FF9800 while the nine other labels become black. It shows
 * layout_pd, hides the nine other section layouts, and then requests this voter's personal detail.
 */
package com.pro.betaggn.client.voterpage

import android.graphics.Color
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.PartyWorkerApiCall

class ProfileTabClickListener(val activity: VoterPageActivity, val buttonClick: AlphaAnimation, val user: userData,
                              val voterCode: String, val stateAbbr: String, val pcName: String) : View.OnClickListener {
    override fun onClick(view: View) {
        // buttonClick is the AlphaAnimation supplied by the activity, played on the tab label as
        // click feedback.
        activity.findViewById<TextView>(R.id.vi_pd).startAnimation(buttonClick)
        // Every one of these lookups throws if its id is missing from the activity's current
        // layout, so all ten label ids must exist there.
        activity.findViewById<TextView>(R.id.vi_pd)!!.setTextColor(Color.parseColor("#FF9800"))
        activity.findViewById<TextView>(R.id.vi_rc)!!.setTextColor(Color.parseColor("#000000"))
        activity.findViewById<TextView>(R.id.vi_edu_prof)!!.setTextColor(Color.parseColor("#000000"))
        activity.findViewById<TextView>(R.id.vi_lang)!!.setTextColor(Color.parseColor("#000000"))
        activity.findViewById<TextView>(R.id.vi_sm)!!.setTextColor(Color.parseColor("#000000"))
        activity.findViewById<TextView>(R.id.vi_electoral)!!.setTextColor(Color.parseColor("#000000"))
        activity.findViewById<TextView>(R.id.vi_party)!!.setTextColor(Color.parseColor("#000000"))
        activity.findViewById<TextView>(R.id.vi_leadersupport)!!.setTextColor(Color.parseColor("#000000"))
        activity.findViewById<TextView>(R.id.vi_influencers)!!.setTextColor(Color.parseColor("#000000"))
        activity.findViewById<TextView>(R.id.vi_getengaged)!!.setTextColor(Color.parseColor("#000000"))

        // After this block only layout_pd is visible. GONE is used rather than INVISIBLE, so
        // hidden sections take no layout space.
        activity.findViewById<LinearLayout>(R.id.layout_pd)!!.setVisibility(View.VISIBLE)
        activity.findViewById<LinearLayout>(R.id.layout_rnc)!!.setVisibility(View.GONE)
        activity.findViewById<LinearLayout>(R.id.layout_edu_prof)!!.setVisibility(View.GONE)
        activity.findViewById<LinearLayout>(R.id.layout_language)!!.setVisibility(View.GONE)
        activity.findViewById<LinearLayout>(R.id.layout_social)!!.setVisibility(View.GONE)
        activity.findViewById<LinearLayout>(R.id.layout_electoral)!!.setVisibility(View.GONE)
        activity.findViewById<LinearLayout>(R.id.layout_party)!!.setVisibility(View.GONE)
        activity.findViewById<LinearLayout>(R.id.layout_leadersupport)!!.setVisibility(View.GONE)
        activity.findViewById<LinearLayout>(R.id.layout_influencer)!!.setVisibility(View.GONE)
        activity.findViewById<LinearLayout>(R.id.layout_getengaged)!!.setVisibility(View.GONE)

        // The fetch runs at once, without the delay and activity launch that
        // PersonalInfoClickListener uses.
        val call = PartyWorkerApiCall()
        call.voter_personal_detail(user.uniqueid, voterCode, stateAbbr, pcName)
    }
}
