/*
 * Shows the signed-in user's guest slots for one event. It reads the event id from the launching
 * intent and loads the user's avatar into the toolbar. It then waits on RxBus for a
 * UserEventGuestListSubsClass event and builds a new UserEventGuestAdapter from each list that
 * arrives. The add button requests the leaders list and opens UserEventGuestUnaddedActivity for a
 * new entry.
 */
package com.pro.betaggn.client.event.guests

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.events.UserEventGuestListSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_user_event_guest.*

class UserEventGuestActivity : AppCompatActivity() {
    private var guestListSubscription: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_event_guest)
        val eventid = intent.getStringExtra("eventid")
        val mobile = SharedPrefs(this).getmobile()
        // The user record is looked up by the mobile number kept in SharedPrefs; its image and
        // uniqueid are used below.
        val user = RealmController.getInstance().getUserData(mobile)
        Picasso.with(this).load(user.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        rv_guest_event.layoutManager = LinearLayoutManager(this)
        // Each posted list replaces the whole adapter, so the latest event wins; the list stays
        // empty until the first event arrives.
        guestListSubscription = RxBus.listen(UserEventGuestListSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<UserEventGuestListSubsClass> {
                    override fun accept(ueglsc: UserEventGuestListSubsClass) {
                        val list = ueglsc.list
                        rv_guest_event.adapter = UserEventGuestAdapter(list, eventid)
                        rv_guest_event.isNestedScrollingEnabled = false
                        (rv_guest_event.adapter as UserEventGuestAdapter).notifyDataSetChanged()
                    }
                })
        guest_addnew.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Passing update false and position "0" marks a brand-new entry, whereas the
                // adapter's add button sends update true with that row's own position.
                ApiCallFunctions().user_guest_leaders_list(user.uniqueid)
                val intent = Intent(this@UserEventGuestActivity,UserEventGuestUnaddedActivity::class.java)
                intent.putExtra("eventid",eventid)
                intent.putExtra("update",false)
                intent.putExtra("position","0")
                intent.putExtra("skip",false)
                startActivity(intent)
            }
        })
    }

    override fun onDestroy() {
        guestListSubscription?.dispose()
        super.onDestroy()
    }
}
