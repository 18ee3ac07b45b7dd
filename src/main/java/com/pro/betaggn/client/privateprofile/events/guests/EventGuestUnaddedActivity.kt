/*
 * Shows the guest candidates for one event in three categories (leaders, supporters, pw), lets the
 * user switch category, search inside the current one, or skip ahead to the RSVP screen. The list
 * is filled only by RxBus events of six list types; the category buttons and search send a
 * PrivatePageApi request and draw nothing themselves. The selected category lives in a local
 * variable of onCreate, which the click listeners share and which decides the search request.
 * Pressing back requests the event's guest list again before the screen closes.
 */
package com.pro.betaggn.client.privateprofile.events.guests

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.privateprofile.events.rsvp.EventRsvpUnaddedActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.model.userData
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.privatepage.EventGuestLeadersListSubsClass
import com.pro.betaggn.network.privatepage.EventGuestPWListSubsClass
import com.pro.betaggn.network.privatepage.EventGuestSearchLeadersListSubsClass
import com.pro.betaggn.network.privatepage.EventGuestSearchPWListSubsClass
import com.pro.betaggn.network.privatepage.EventGuestSearchSupportersListSubsClass
import com.pro.betaggn.network.privatepage.EventGuestSupportersListSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_event_guest_unadded.*

class EventGuestUnaddedActivity : AppCompatActivity() {

    // Set from the "skip" extra; when true the skip button is made visible so the user can move on
    // to the RSVP screen.
    var skip = false
    // update and position come from the intent and are passed unchanged to every adapter this
    // screen builds.
    var update = false
    var eventid = ""
    var position = "0"
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_guest_unadded)

        // The extras are read once here; eventid is later passed to the adapters, to the skip
        // intent and to the back-press request.
        eventid = intent.getStringExtra("eventid")
        update = intent.getBooleanExtra("update",false)
        position = intent.getStringExtra("position")
        skip = intent.getBooleanExtra("skip",false)

        // One shared animation fading from full to half opacity, replayed on whichever category
        // label is tapped.
        val buttonClick = AlphaAnimation(1.0f, 0.5f)
        lateinit var userData: userData
        lateinit var rc: RealmController
        rc = RealmController.getInstance()
        // The user is looked up in Realm by the mobile number kept in SharedPrefs, and its imageId
        // is loaded into the toolbar avatar.
        userData = rc.getUserData(SharedPrefs(this).getmobile())
        Picasso.with(this).load(userData.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        if(skip) gl_skip.visibility = View.VISIBLE

        // Orange marks the active category; leaders starts highlighted to match the initial
        // category value below.
        gl_leaders.setTextColor(Color.parseColor("#FF9800"))
        gl_supporters.setTextColor(Color.parseColor("#000000"))
        gl_pw.setTextColor(Color.parseColor("#000000"))

        rv_guest_list.layoutManager = LinearLayoutManager(this)
        // Captured by the click listeners and changed only by category taps, so after tapping
        // supporters a search sends private_guest_search_supporters_list.
        var category = "leaders"

        Log.d("eventid inside",eventid)
        // Each handler builds a new adapter instead of updating the old one, so whichever of the
        // six event types arrives last decides what the list shows.
        disposables.add(RxBus.listen(EventGuestLeadersListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { t -> run {
            var list = t.list
            Log.d("eventid setl",eventid)
            rv_guest_list.adapter = GuestLeaderAdapter(list,eventid,update,position)
            rv_guest_list.isNestedScrollingEnabled = false
            (rv_guest_list.adapter as GuestLeaderAdapter).notifyDataSetChanged()
        } })

        disposables.add(RxBus.listen(EventGuestSupportersListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { t -> run {
            var list = t.list
            Log.d("eventid sets",eventid)
            rv_guest_list.adapter = GuestSupportersAdapter(list,eventid,update,position)
            rv_guest_list.isNestedScrollingEnabled = false
            (rv_guest_list.adapter as GuestSupportersAdapter).notifyDataSetChanged()
        } })

        disposables.add(RxBus.listen(EventGuestPWListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { t -> run {
            var list = t.list
            Log.d("eventid setpw",eventid)
            rv_guest_list.adapter = GuestPWAdapter(list,eventid,update,position)
            rv_guest_list.isNestedScrollingEnabled = false
            (rv_guest_list.adapter as GuestPWAdapter).notifyDataSetChanged()
        } })

        // Search results use the same adapter classes as the plain lists, so they look the same to
        // the user.
        disposables.add(RxBus.listen(EventGuestSearchLeadersListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { t -> run {
            var list = t.list
            Log.d("eventid setsl",eventid)
            rv_guest_list.adapter = GuestLeaderAdapter(list,eventid,update,position)
            rv_guest_list.isNestedScrollingEnabled = false
            (rv_guest_list.adapter as GuestLeaderAdapter).notifyDataSetChanged()
        } })

        disposables.add(RxBus.listen(EventGuestSearchSupportersListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { t -> run {
            var list = t.list
            Log.d("eventid setss",eventid)
            rv_guest_list.adapter = GuestSupportersAdapter(list,eventid,update,position)
            rv_guest_list.isNestedScrollingEnabled = false
            (rv_guest_list.adapter as GuestSupportersAdapter).notifyDataSetChanged()
        } })

        disposables.add(RxBus.listen(EventGuestSearchPWListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { t -> run {
            var list = t.list
            Log.d("eventid setsp",eventid)
            rv_guest_list.adapter = GuestPWAdapter(list,eventid,update,position)
            rv_guest_list.isNestedScrollingEnabled = false
            (rv_guest_list.adapter as GuestPWAdapter).notifyDataSetChanged()
        } })

        // Each category handler recolours all three labels so exactly one is orange, records the
        // category, then requests that category's list.
        gl_leaders.setOnClickListener {
            gl_leaders.startAnimation(buttonClick)
            gl_leaders.setTextColor(Color.parseColor("#FF9800"))
            gl_supporters.setTextColor(Color.parseColor("#000000"))
            gl_pw.setTextColor(Color.parseColor("#000000"))
            category = "leaders"
            PrivatePageApi().private_guest_leaders_list()
        }
        gl_supporters.setOnClickListener {
            gl_supporters.startAnimation(buttonClick)
            gl_supporters.setTextColor(Color.parseColor("#FF9800"))
            gl_leaders.setTextColor(Color.parseColor("#000000"))
            gl_pw.setTextColor(Color.parseColor("#000000"))
            category = "supporters"
            PrivatePageApi().private_guest_supporters_list()
        }
        gl_pw.setOnClickListener {
            gl_pw.startAnimation(buttonClick)
            gl_pw.setTextColor(Color.parseColor("#FF9800"))
            gl_leaders.setTextColor(Color.parseColor("#000000"))
            gl_supporters.setTextColor(Color.parseColor("#000000"))
            category = "pw"
            PrivatePageApi().private_guest_pw_list()
        }

        search_candidate.setOnClickListener {
            // Only the three values assigned by the category handlers are ever stored, so one of
            // these branches always sends the search.
            var search = string(search_text)
            if(category == "leaders"){
                PrivatePageApi().private_guest_search_leaders_list(search)
            }else if(category == "supporters"){
                PrivatePageApi().private_guest_search_supporters_list(search)
            }else if(category == "pw"){
                PrivatePageApi().private_guest_search_pw_list(search)
            }
        }

        gl_skip.setOnClickListener {
            // Requests the RSVP leaders list, opens EventRsvpUnaddedActivity with the same event
            // id and skip set, then finishes so back does not return here.
            PrivatePageApi().private_rsvp_leaders_list()
            val intent = Intent(this@EventGuestUnaddedActivity, EventRsvpUnaddedActivity::class.java)
            intent.putExtra("eventid",eventid)
            intent.putExtra("skip",true)
            startActivity(intent)
            finish()
        }

    }

    override fun onBackPressed() {
        // Requests this event's guest list before the default back handling closes the screen.
        PrivatePageApi().private_guest_list(eventid)
        super.onBackPressed()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
