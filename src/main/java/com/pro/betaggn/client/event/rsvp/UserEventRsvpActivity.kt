/*
 * Shows the RSVPs for one event, whose id comes from the "eventid" intent extra, and lets the user
 * open a screen to add more. onCreate loads the signed-in user's picture into the toolbar. It then
 * waits on RxBus for list events, and each event builds a new UserEventRsvpAdapter. The add button
 * sends a leaders-list request and starts UserEventRsvpUnaddedActivity with the same event id.
 */
package com.pro.betaggn.client.event.rsvp

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.events.UserEventRsvpListSubsClass
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class UserEventRsvpActivity : AppCompatActivity() {

    private var rsvpSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_event_rsvp)
        val view_object: View = findViewById(R.id.tool_bar)
        val eventid = getIntent().getStringExtra("eventid")
        val mobile = SharedPrefs(this).getmobile()
        // The user record is found by the mobile number stored in SharedPrefs. It gives the
        // toolbar image here and the unique id used by the add button.
        val user_data = RealmController.getInstance().getUserData(mobile)
        Picasso.with(this).load(user_data.imageId).into(view_object.findViewById<View>(R.id.user_image) as CircleImageView)
        val rv_rsvp_event = findViewById<RecyclerView>(R.id.rv_rsvp_event)
        rv_rsvp_event.layoutManager = LinearLayoutManager(this)
        // No direct call fills the list here. Only a UserEventRsvpListSubsClass posted on the bus
        // does, and each one replaces the adapter instead of updating the old one.
        rsvpSubscription = RxBus.listen(UserEventRsvpListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).
                subscribe(Consumer<UserEventRsvpListSubsClass> { user_events_list_subs_class: UserEventRsvpListSubsClass ->
            val list = user_events_list_subs_class.list
            findViewById<RecyclerView>(R.id.rv_rsvp_event).adapter = UserEventRsvpAdapter(list, eventid)
            findViewById<RecyclerView>(R.id.rv_rsvp_event).isNestedScrollingEnabled = false
            (findViewById<RecyclerView>(R.id.rv_rsvp_event).adapter as UserEventRsvpAdapter).notifyDataSetChanged()
        })
        findViewById<Button>(R.id.rsvp_addnew).setOnClickListener {
            val apiCallFunctions = ApiCallFunctions()
            // The leaders-list request is only sent here; this activity never reads its result.
            apiCallFunctions.user_rsvp_leaders_list(user_data.uniqueid)
            val intent = Intent(this, UserEventRsvpUnaddedActivity::class.java)
            intent.putExtra("eventid", eventid)
            intent.putExtra("skip", false)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        rsvpSubscription?.dispose()
        super.onDestroy()
    }
}
