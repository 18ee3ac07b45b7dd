/*
 * Lets a party worker set a voter's leader-support status to one of three radio choices and send
 * it to the server. onCreate reads the voter identifiers from the intent and loads the user from
 * Realm using the stored mobile number. It also subscribes on RxBus for a VoterLeaderSSubsClass
 * event that pre-checks the matching radio. Submit shows a blocking dialog, calls
 * update_leader_support and listens for a StatusCheckEventClass reply, while a 4-second timer
 * closes the dialog and disposes that listener. All subscriptions share compositeDisposable, which
 * onDestroy disposes.
 */
package com.pro.betaggn.client.voterpage

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PartyWorkerApiCall
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.prtywrkr.VoterLeaderSList
import com.pro.betaggn.network.prtywrkr.VoterLeaderSSubsClass
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_edit_leader_support.*
import kotlinx.android.synthetic.main.activity_edit_leader_support.view.*


class EditLeaderSupportActivity : AppCompatActivity() {

    // Voter identifiers copied from the intent extras in onCreate; both the update and the detail
    // request send them unchanged.
    var votercode:String=""
    var voterstate:String=""
    var voterpcname:String=""
    // Set from the Realm user record and passed as the first argument to both API calls.
    var userid:String=""

    // Holds the prefill and reply subscriptions so that onDestroy can dispose them together.
    var compositeDisposable=CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_leader_support)
        // Reused on every submit tap to fade the button from full to half opacity.
        val animation = AlphaAnimation(1F, 0.5F)

        votercode = intent.getStringExtra("votercode")
        voterstate = intent.getStringExtra("state_abbr")
        voterpcname = intent.getStringExtra("pcname")
        val mobile = SharedPrefs(this@EditLeaderSupportActivity).getmobile()
        val userinfo= RealmController.getInstance().getUserData(mobile)
        userid=userinfo.uniqueid
        Picasso.with(this@EditLeaderSupportActivity).load(userinfo.imageId).into(tool_bar.user_image)

        // Only the three exact strings below check a radio, and any other value leaves the current
        // checks as they are. For example, "Supporter" checks ls_support and clears the other two.
        val submitvtrsrvyobserver = RxBus.listen(VoterLeaderSSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {

                    val vtrdata :VoterLeaderSList =it.list

                    if ((vtrdata.leader_vtr_support as java.lang.String).contentEquals("Supporter")) {
                        ls_support.isChecked = true
                        ls_oppose.isChecked = false
                        ls_undecided.isChecked = false

                    } else if ((vtrdata.leader_vtr_support as java.lang.String).contentEquals("Opposition")) {
                        ls_support.isChecked = false
                        ls_oppose.isChecked = true
                        ls_undecided.isChecked = false

                    } else if ((vtrdata.leader_vtr_support as java.lang.String).contentEquals("Undecided")) {
                        ls_support.isChecked = false
                        ls_oppose.isChecked = false
                        ls_undecided.isChecked = true
                    }

                })
        compositeDisposable.add(submitvtrsrvyobserver)


        ls_submit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {

                ls_submit.startAnimation(animation)
                // Full-screen, non-cancelable dialog with a transparent background, which blocks
                // further taps until the reply or the timeout dismisses it.
                val builder = Dialog(this@EditLeaderSupportActivity, android.R.style.Theme_Black)
                val border=LayoutInflater.from(this@EditLeaderSupportActivity).inflate(R.layout.remove_border,null)
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
                builder.setCancelable(false)
                builder.window.setBackgroundDrawableResource(R.color.transparent1)
                builder.setContentView(border)
                builder.show()


                // Stays empty when no radio is checked, and the empty value is still sent.
                var itmLsst=""
                if (ls_support.isChecked) {
                    itmLsst="Supporter"
                } else if (ls_oppose.isChecked) {
                    itmLsst="Opposition"
                } else if (ls_undecided.isChecked) {
                    itmLsst="Undecided"
                }

                 PartyWorkerApiCall().update_leader_support(userid,votercode,voterstate,voterpcname,itmLsst)
                // Set by the reply listener; the timeout reads it to decide whether to show the
                // connection message.
                var check=false
                // Any StatusCheckEventClass closes the dialog. Only status 200 with message
                // "UpdateLeaderSupport" followed by this voter's code counts as saved and leaves
                // the screen; every other reply shows the retry toast.
                val observer=RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(Consumer {
                            check=true
                            if (it.status==200&&(it.status_message as java.lang.String).contentEquals("UpdateLeaderSupport$votercode")){
                                builder.dismiss()
                                Toast.makeText(this@EditLeaderSupportActivity,"Saved Successfully",Toast.LENGTH_SHORT).show()
                                onBackPressed()
                            }else{
                                builder.dismiss()
                                Toast.makeText(this@EditLeaderSupportActivity,"Please Try Again ",Toast.LENGTH_SHORT).show()
                            }
                        })
                compositeDisposable.add(observer)

                // Stop waiting for the server reply after 4 seconds
                Handler(Looper.getMainLooper()).postDelayed(
                        {
                            builder.dismiss()
                            if (!check){ Toast.makeText(this@EditLeaderSupportActivity,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show()}
                            // Disposing here means replies arriving after 4 seconds are not
                            // handled. A reply that came earlier has already set check, so no
                            // connection message appears.
                            if (!observer.isDisposed) {
                                observer.dispose()
                            }
                        },4000)



            }
        })



    }

    override fun onBackPressed() {
        // Requests the voter's support detail with the same identifiers before the screen closes.
        PartyWorkerApiCall().voter_leader_support_detail(userid,votercode,voterstate,voterpcname)
        finish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The guard keeps dispose from running on a container that is already disposed.
        if (!compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }
        super.onDestroy()
    }



}
