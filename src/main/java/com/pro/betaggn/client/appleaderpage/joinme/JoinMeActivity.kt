/*
 * Lets the user join the leader as a party worker or as a volunteer, and picks which button to
 * show from status events. onCreate loads the avatar, then subscribes to two RxBus event types:
 * one swaps alj_pw with alj_pwj, the other swaps alj_v with alj_vj. The party worker buttons start
 * an API call and open the next screen at once, without waiting for a reply. The volunteer button
 * calls join_as_v and listens for a StatusCheckEventClass reply. A two second timer reports a
 * connection problem and disposes that listener if no reply has arrived by then.
 */
package com.pro.betaggn.client.appleaderpage.joinme

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.appleaderpage.partyworker.AppLeaderPWJoined
import com.pro.betaggn.client.prtywrkr.JoinPartyWorker
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.appleader.PartyWorkerExistSubsClass
import com.pro.betaggn.network.appleader.VCheckSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import android.os.Handler
import android.os.Looper

import kotlinx.android.synthetic.main.activity_join_me.*

class JoinMeActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()
    private var volunteerDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_me)

        val user_click = SharedPrefs(this).getmobile()
        val user_data = RealmController.getInstance().getUserData(user_click)
        Picasso.with(this).load(user_data.imageId).into(tool_bar.findViewById(R.id.user_image) as CircleImageView)
        alj_heading.text = "Join Shri ${LeaderData().leader_only_name}"

        var polling_station_no = ""
        var polling_station_name = ""
        var prtywrkr_acname = ""
        var prtywrkr_statename = ""

        //deciding on which button to show for Party Worker and Volunteer
        disposables.add(RxBus.listen(PartyWorkerExistSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
            val list = it.list[0]
            polling_station_name = list.polling_station_name
            polling_station_no = list.polling_station_no
            prtywrkr_acname = list.prtywrkr_acname
            prtywrkr_statename = list.prtywrkr_statename
            val prtywrkrstatus = list.prtywrkrstatus

            // Only the exact status "Already Joined" shows the joined button alj_pwj; any other
            // text shows alj_pw.
            if (prtywrkrstatus.contentEquals("Already Joined")) {
                alj_pwj.visibility = View.VISIBLE
                alj_pw.visibility = View.GONE
            } else {
                alj_pwj.visibility = View.GONE
                alj_pw.visibility = View.VISIBLE
            }
        }))

        disposables.add(RxBus.listen(VCheckSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
            val volunteerstatus = it.volunteerstatus
            // Same rule as the party worker status: exactly "Already Joined" shows alj_vj,
            // anything else shows alj_v.
            if (volunteerstatus.contentEquals("Already Joined")) {
                alj_vj.visibility = View.VISIBLE
                alj_v.visibility = View.GONE
            } else {
                alj_vj.visibility = View.GONE
                alj_v.visibility = View.VISIBLE
            }
        }))

        //Join as Party Worker as Exist
        alj_pwj.setOnClickListener {
            // The request is only started here; AppLeaderPWJoined opens straight away, whatever
            // the call returns.
            HelperApiCalls().join_as_pw_exist(user_data.uniqueid)
            startActivity(Intent(this, AppLeaderPWJoined::class.java))
        }

        //Join as Party Worker as New
        alj_pw.setOnClickListener {
            // Starts the party-worker and polling booth requests before JoinPartyWorker opens,
            // again without waiting for their results.
            HelperApiCalls().party_worker_api(LeaderData().leader_unique_id, user_data.uniqueid)
            HelperApiCalls().polling_booth_api()
            startActivity(Intent(this, JoinPartyWorker::class.java))
        }

        //Join as Volunteer
        alj_v.setOnClickListener {
            HelperApiCalls().join_as_v(user_data.uniqueid)
            // The subscriber sets this flag on any reply, and the timer reads it to tell whether a
            // reply came within two seconds.
            var check = false
            // The Disposable is kept so the timer can cancel the listener when no reply has
            // arrived.
            volunteerDisposable?.dispose()
            val dispose = RxBus.listen(StatusCheckEventClass::class.java)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Joining counts as done only when status is 200 and status_message is
                        // exactly "Volunteer"; then the buttons swap to the joined state. Every
                        // other reply shows the retry toast.
                        if (it.status == 200) {
                            val status_message = it.status_message
                            if (status_message.contentEquals("Volunteer")) {
                                Toast.makeText(this@JoinMeActivity, "Successfully Joined", Toast.LENGTH_SHORT).show()
                                alj_v.visibility = View.GONE
                                alj_vj.visibility = View.VISIBLE
                            } else {
                                Toast.makeText(this@JoinMeActivity, "Try Again Later", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@JoinMeActivity, "Try Again Later", Toast.LENGTH_SHORT).show()
                        }
                        // Set for failed replies too, so the timer stays silent once any answer
                        // has been handled.
                        check = true
                    }
            volunteerDisposable = dispose
            // Runs on the main looper after 2000 ms. A reply at 1.5 s has already set check, so
            // nothing happens. With no reply by 2 s, the toast shows and the listener is disposed,
            // so a later reply is ignored.
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    if (check) {
                    } else {
                        Toast.makeText(this@JoinMeActivity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        if (!dispose.isDisposed)
                            dispose.dispose()
                    }
                }
            }, 2000)

        }
    }

    override fun onDestroy() {
        disposables.clear()
        volunteerDisposable?.dispose()
        super.onDestroy()
    }
}
