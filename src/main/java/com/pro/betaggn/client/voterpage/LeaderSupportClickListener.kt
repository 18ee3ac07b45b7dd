/*
 * Saves one voter's leader support choice. A click blocks the screen with a dialog and sends the
 * checked radio option to the server. It then listens on RxBus for a status event.
 * LeaderSupportConsumer handles a reply, and DismissRunnable ends the wait after four seconds.
 * Both share one Ref.BooleanRef that records whether any reply arrived.
 */
package com.pro.betaggn.client.voterpage

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.AppCompatRadioButton
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.Button

import com.pro.betaggn.R
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.jvm.internal.Ref

class LeaderSupportClickListener(val activity: VoterPageActivity, val buttonClick: AlphaAnimation,
                                 val user: userData, val voterCode: String,
                                 val stateAbbr: String, val pcName: String) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.findViewById<Button>(R.id.vi_ls_submit).startAnimation(buttonClick)

        // The full-screen dialog cannot be cancelled, so the user cannot act until the reply or
        // the timeout dismisses it.
        val dialog1 = Dialog(activity, android.R.style.Theme_Black)
        val view1 = LayoutInflater.from(activity).inflate(R.layout.remove_border, null)
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog1.setCancelable(false)
        dialog1.window!!.setBackgroundDrawableResource(R.color.transparent1)
        dialog1.setContentView(view1)
        dialog1.show()

        // Checks support, oppose and undecided in that order. If none is checked, an empty string
        // is sent.
        var leadersupportbtn : String
        if (activity.findViewById<AppCompatRadioButton>(R.id.vi_ls_support).isChecked)
        {
            leadersupportbtn = "Supporter"
        } else if (activity.findViewById<AppCompatRadioButton>(R.id.vi_ls_oppose).isChecked)
        {
            leadersupportbtn = "Opposition"
        } else if (activity.findViewById<AppCompatRadioButton>(R.id.vi_ls_undecided).isChecked)
        {
            leadersupportbtn = "Undecided"
        } else
        {
            leadersupportbtn = ""
        }
        val call = PartyWorkerApiCall()
        call.update_leader_support(user.uniqueid, voterCode, stateAbbr, pcName, leadersupportbtn)

        // The consumer sets this true on any status event. DismissRunnable reads it to decide
        // whether to show the connection toast.
        val check = Ref.BooleanRef()
        check.element = false

        // Events are observed on the main thread, so the consumer can dismiss the dialog and show
        // toasts.
        var editdispose = RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
            LeaderSupportConsumer(this, check, dialog1))

        // Stop waiting for the server reply after four seconds
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(DismissRunnable(this,dialog1,check, editdispose), 4000)
    }
}
