/*
 * Shows an event's RSVP screen, where the user switches among three categories (leaders,
 * supporters, pw) and can search within the chosen one. Each tab or search click only sends a
 * request through ApiCallFunctions. The results come back later as RxBus events, and their
 * subscribers swap the RecyclerView adapter on the main thread. The category chosen by the tabs is
 * shared with the search button through a local variable that the listeners capture. Leaving the
 * screen, by back press or by the skip view, first asks for the user's RSVP list for this event.
 */
package com.pro.betaggn.client.event.rsvp

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.animation.AlphaAnimation

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.events.UserEventRsvpLeadersListSubsClass
import com.pro.betaggn.network.events.UserEventRsvpPWListSubsClass
import com.pro.betaggn.network.events.UserEventRsvpSearchLeadersListSubsClass
import com.pro.betaggn.network.events.UserEventRsvpSearchPWListSubsClass
import com.pro.betaggn.network.events.UserEventRsvpSearchSupportersListSubsClass
import com.pro.betaggn.network.events.UserEventRsvpSupportersListSubsClass
import com.pro.betaggn.string

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_user_event_rsvp_unadded.*

class UserEventRsvpUnaddedActivity : AppCompatActivity() {

    // Set from the "eventid" intent extra in onCreate, then passed to every adapter and to the
    // request in onBackPressed.
    var eventid = ""
    val sharedPrefs = SharedPrefs(this)
    // Read at first use, once the activity has its context, so the user record is looked up once
    // per instance.
    val mobileno by lazy { sharedPrefs.getmobile() }
    // Its uniqueid goes with every list and search request, and its imageId fills the toolbar
    // avatar.
    val user_data by lazy { RealmController.getInstance().getUserData(mobileno) }
    // True only when the intent carries a true "skip" extra, and only then is rl_skip shown.
    var skip = false
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_event_rsvp_unadded)
        eventid = intent.getStringExtra("eventid")
        skip = intent.getBooleanExtra("skip",false)
        if(skip){
            rl_skip.visibility = View.VISIBLE
        }
        // One animation, fading from full to half opacity, is shared by all three tab views as
        // click feedback.
        val buttonClick = AlphaAnimation(1f,.5f)
        // Captured by the click listeners: the tabs write it and search reads it to choose the
        // request. It starts as "leaders" to match the tab highlighted below.
        var category = "leaders"
        Picasso.with(this@UserEventRsvpUnaddedActivity).load(user_data.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        // Orange marks the selected tab and black the others, and each tab listener repeats this
        // pattern.
        rl_leaders.setTextColor(Color.parseColor("#FF9800"))
        rl_supporters.setTextColor(Color.parseColor("#000000"))
        rl_pw.setTextColor(Color.parseColor("#000000"))
        rv_rsvp_list.layoutManager = LinearLayoutManager(this)

        //load list
        disposables.add(RxBus.listen(UserEventRsvpLeadersListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { uerllsc:UserEventRsvpLeadersListSubsClass ->
            val list = uerllsc.list
            // Each event builds a new adapter from its list and eventid, replacing whatever was
            // shown, so whichever response arrives last decides the visible list.
            rv_rsvp_list.adapter = UserRsvpLeaderAdapter(list,eventid)
            rv_rsvp_list.isNestedScrollingEnabled = false
            (rv_rsvp_list.adapter as UserRsvpLeaderAdapter).notifyDataSetChanged()
        })
        disposables.add(RxBus.listen(UserEventRsvpSupportersListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { uerslsc:UserEventRsvpSupportersListSubsClass ->
            val list = uerslsc.list
            rv_rsvp_list.adapter = UserRsvpSupportersAdapter(list,eventid)
            rv_rsvp_list.isNestedScrollingEnabled = false
            (rv_rsvp_list.adapter as UserRsvpSupportersAdapter).notifyDataSetChanged()
        })
        disposables.add(RxBus.listen(UserEventRsvpPWListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { uerpwlsc:UserEventRsvpPWListSubsClass ->
            val list = uerpwlsc.list
            rv_rsvp_list.adapter = UserRsvpPWAdapter(list,eventid)
            rv_rsvp_list.isNestedScrollingEnabled = false
            (rv_rsvp_list.adapter as UserRsvpPWAdapter).notifyDataSetChanged()
        })
        // Search results reuse the same adapter classes as the plain lists, so a search shows rows
        // exactly like the category list.
        disposables.add(RxBus.listen(UserEventRsvpSearchLeadersListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { uersllsc:UserEventRsvpSearchLeadersListSubsClass ->
            val list = uersllsc.list
            rv_rsvp_list.adapter = UserRsvpLeaderAdapter(list,eventid)
            rv_rsvp_list.isNestedScrollingEnabled = false
            (rv_rsvp_list.adapter as UserRsvpLeaderAdapter).notifyDataSetChanged()
        })
        disposables.add(RxBus.listen(UserEventRsvpSearchSupportersListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { uersslsc:UserEventRsvpSearchSupportersListSubsClass ->
            val list = uersslsc.list
            rv_rsvp_list.adapter = UserRsvpSupportersAdapter(list,eventid)
            rv_rsvp_list.isNestedScrollingEnabled = false
            (rv_rsvp_list.adapter as UserRsvpSupportersAdapter).notifyDataSetChanged()
        })
        disposables.add(RxBus.listen(UserEventRsvpSearchPWListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { uerspwlsc:UserEventRsvpSearchPWListSubsClass ->
            val list = uerspwlsc.list
            rv_rsvp_list.adapter = UserRsvpPWAdapter(list,eventid)
            rv_rsvp_list.isNestedScrollingEnabled = false
            (rv_rsvp_list.adapter as UserRsvpPWAdapter).notifyDataSetChanged()
        })
        //end loadlist

        rl_leaders.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                rl_leaders.startAnimation(buttonClick)
                rl_leaders.setTextColor(Color.parseColor("#FF9800"))
                rl_supporters.setTextColor(Color.parseColor("#000000"))
                rl_pw.setTextColor(Color.parseColor("#000000"))
                category = "leaders"
                // The response is not returned here. It arrives through the matching RxBus
                // subscription above.
                ApiCallFunctions().user_rsvp_leaders_list(user_data.uniqueid)
            }
        })
        rl_supporters.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                rl_supporters.startAnimation(buttonClick)
                rl_supporters.setTextColor(Color.parseColor("#FF9800"))
                rl_leaders.setTextColor(Color.parseColor("#000000"))
                rl_pw.setTextColor(Color.parseColor("#000000"))
                category = "supporters"
                ApiCallFunctions().user_rsvp_supporters_list(user_data.uniqueid)
            }
        })
        rl_pw.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                rl_pw.startAnimation(buttonClick)
                rl_pw.setTextColor(Color.parseColor("#FF9800"))
                rl_leaders.setTextColor(Color.parseColor("#000000"))
                rl_supporters.setTextColor(Color.parseColor("#000000"))
                category = "pw"
                ApiCallFunctions().user_rsvp_pw_list(user_data.uniqueid)
            }
        })
        search_candidate.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The text is sent unchanged as the search term to the request matching the
                // current category.
                val search_string = string(search_text)
                // Category only ever holds "leaders", "supporters" or "pw", so exactly one branch
                // runs on each click.
                if(category == "leaders"){
                    ApiCallFunctions().user_rsvp_search_leaders_list(user_data.uniqueid,search_string)
                }
                else if(category == "supporters"){
                    ApiCallFunctions().user_rsvp_search_supporters_list(user_data.uniqueid,search_string)
                }
                else if(category == "pw"){
                    ApiCallFunctions().user_rsvp_search_pw_list(user_data.uniqueid,search_string)
                }
            }
        })
        rl_skip.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Routing through onBackPressed makes skip send the same RSVP list request as a
                // normal back press.
                onBackPressed()
            }
        })
    }

    override fun onBackPressed() {
        // Sent before super.onBackPressed finishes the activity, so whichever screen listens for
        // the RSVP list gets results for this eventid.
        ApiCallFunctions().user_rsvp_list(user_data.uniqueid,eventid)
        super.onBackPressed()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
