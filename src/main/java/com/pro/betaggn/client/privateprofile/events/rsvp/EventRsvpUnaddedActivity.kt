/*
 * Shows an event's RSVP candidates in one RecyclerView, switching among the leaders, supporters
 * and pw categories. A tab click highlights that tab, records the category and asks PrivatePageApi
 * for the list. The result arrives later as an RxBus event of a matching class, and its subscriber
 * replaces the adapter. Search sends a category-specific search request, whose result returns the
 * same way. Leaving the screen always requests the event's RSVP list first.
 */
package com.pro.betaggn.client.privateprofile.events.rsvp

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.animation.AlphaAnimation

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.privatepage.EventRsvpLeadersListSubsClass
import com.pro.betaggn.network.privatepage.EventRsvpPWListSubsClass
import com.pro.betaggn.network.privatepage.EventRsvpSearchLeadersListSubsClass
import com.pro.betaggn.network.privatepage.EventRsvpSearchPWListSubsClass
import com.pro.betaggn.network.privatepage.EventRsvpSearchSupportersListSubsClass
import com.pro.betaggn.network.privatepage.EventRsvpSupportersListSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_event_rsvp_unadded.*

class EventRsvpUnaddedActivity : AppCompatActivity() {
    // Read from the intent in onCreate and passed to every adapter, and to private_rsvp_list when
    // leaving.
    var eventid = ""
    // Set only from the intent and decides whether the rl_skip button is shown.
    var skip = false
    // Holds the RxBus subscriptions so they end with this activity.
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_rsvp_unadded)

        eventid = intent.getStringExtra("eventid")
        skip = intent.getBooleanExtra("skip", false)

        if(skip){
            rl_skip.visibility = View.VISIBLE
        }

        // One animation instance is shared by all three tabs and fades the tapped view from full
        // to half opacity as press feedback.
        val buttonClick = AlphaAnimation(1f, .5f)

        // setup profile pic on tool bar
        val phone = SharedPrefs(this).getmobile();
        // The user record is looked up by the mobile number stored in SharedPrefs, and its imageId
        // is loaded into the toolbar avatar.
        var userData = RealmController.getInstance().getUserData(phone)
        Picasso.with(this).load(userData.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        //list of leaders is the default
        rl_leaders.setTextColor(Color.parseColor("#FF9800"))
        // Orange #FF9800 marks the selected tab and black marks the others; each tab handler below
        // repeats this three-colour pattern.
        rl_supporters.setTextColor(Color.parseColor("#000000"))
        rl_pw.setTextColor(Color.parseColor("#000000"))

        //setup RecyclerView
        rv_rsvp_list.layoutManager = LinearLayoutManager(this)
        // This local is captured by the click lambdas: the tab handlers write it and the search
        // handler reads it. It starts as "leaders" to match the default highlight.
        var category = "leaders"

        //Subscribers to the Api classes

        disposables.add(RxBus.listen(EventRsvpLeadersListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // Each event builds a fresh adapter from its list rather than updating the old
                    // one, so whichever list event arrives last decides what is shown.
                    var list = it.list
                    rv_rsvp_list.adapter = RsvpLeaderAdapter(list,eventid)
                    rv_rsvp_list.setNestedScrollingEnabled(false)
                    (rv_rsvp_list.adapter as RsvpLeaderAdapter).notifyDataSetChanged()
                }))

        disposables.add(RxBus.listen(EventRsvpSupportersListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    var list = it.list
                    rv_rsvp_list.adapter = RsvpSupportersAdapter(list,eventid)
                    rv_rsvp_list.setNestedScrollingEnabled(false)
                    (rv_rsvp_list.adapter as RsvpSupportersAdapter).notifyDataSetChanged()
                }))

        disposables.add(RxBus.listen(EventRsvpPWListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    var list = it.list
                    rv_rsvp_list.adapter = RsvpPWAdapter(list,eventid)
                    rv_rsvp_list.setNestedScrollingEnabled(false)
                    (rv_rsvp_list.adapter as RsvpPWAdapter).notifyDataSetChanged()
                }))

        // Search results reuse the same adapter types as the full lists, so a filtered list looks
        // the same as the unfiltered one.
        disposables.add(RxBus.listen(EventRsvpSearchLeadersListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    var list = it.list
                    rv_rsvp_list.adapter = RsvpLeaderAdapter(list,eventid)
                    rv_rsvp_list.setNestedScrollingEnabled(false)
                    (rv_rsvp_list.adapter as RsvpLeaderAdapter).notifyDataSetChanged()
                }))

        disposables.add(RxBus.listen(EventRsvpSearchSupportersListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    var list = it.list
                    rv_rsvp_list.adapter = RsvpSupportersAdapter(list,eventid)
                    rv_rsvp_list.setNestedScrollingEnabled(false)
                    (rv_rsvp_list.adapter as RsvpSupportersAdapter).notifyDataSetChanged()
                }))

        disposables.add(RxBus.listen(EventRsvpSearchPWListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    var list = it.list
                    rv_rsvp_list.adapter = RsvpPWAdapter(list,eventid)
                    rv_rsvp_list.setNestedScrollingEnabled(false)
                    (rv_rsvp_list.adapter as RsvpPWAdapter).notifyDataSetChanged()
                }))


        // select leaders list
        rl_leaders.setOnClickListener {
            rl_leaders.startAnimation(buttonClick)
            rl_leaders.setTextColor(Color.parseColor("#FF9800"))
            rl_supporters.setTextColor(Color.parseColor("#000000"))
            rl_pw.setTextColor(Color.parseColor("#000000"))
            category = "leaders"
            // Nothing is drawn here; the list appears only when the API posts
            // EventRsvpLeadersListSubsClass, which the subscriber above turns into a new adapter.
            PrivatePageApi().private_rsvp_leaders_list()
        }

        //select supporter list
        rl_supporters.setOnClickListener {
            rl_supporters.startAnimation(buttonClick)
            rl_supporters.setTextColor(Color.parseColor("#FF9800"))
            rl_leaders.setTextColor(Color.parseColor("#000000"))
            rl_pw.setTextColor(Color.parseColor("#000000"))
            category = "supporters"
            PrivatePageApi().private_rsvp_supporters_list()
        }

        // select paid workers list
        rl_pw.setOnClickListener {
            rl_pw.startAnimation(buttonClick)
            rl_pw.setTextColor(Color.parseColor("#FF9800"))
            rl_leaders.setTextColor(Color.parseColor("#000000"))
            rl_supporters.setTextColor(Color.parseColor("#000000"))
            category = "pw"
            PrivatePageApi().private_rsvp_pw_list()
        }

        // search for candidate on different lists
        search_candidate.setOnClickListener {
            // The query is taken when the search button is pressed, not as the user types.
            val searchname = search_text.string()
           // For example, after tapping rl_supporters the category is "supporters", so only
           // search_supporters_list is called; any category value other than these three sends no
           // request.
           if(category == "leaders"){
                PrivatePageApi().private_rsvp_search_leaders_list(searchname)
            }
            else if(category == "supporters"){
               PrivatePageApi().private_rsvp_search_supporters_list(searchname)
           }
            else if(category == "pw"){
               PrivatePageApi().private_rsvp_search_pw_list(searchname)
           }
        }

        rl_skip.setOnClickListener{
            // Routing through onBackPressed rather than finish makes the RSVP list request below
            // run on skip as well.
            onBackPressed()
        }

    }

    override fun onBackPressed() {
        // This is posted for eventid on every back or skip, before the superclass closes the
        // activity.
        PrivatePageApi().private_rsvp_list(eventid)
        super.onBackPressed()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
