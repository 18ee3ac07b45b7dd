/*
 * Shows a guest picker for one event, with three tabs (leaders, supporters, pw) that all fill a
 * single shared RecyclerView. Tab taps and the search button only send ApiCallFunctions requests.
 * Results come back as RxBus events, one event class per tab and one per search, and their
 * handlers swap in a matching adapter on the main thread. Every adapter gets the eventid, update
 * flag and position read from the starting Intent in onCreate, so those fields must be set before
 * the subscriptions are made. The skip button moves on to the RSVP screen, and back sends a guest
 * list request for the event before closing.
 */
package com.pro.betaggn.client.event.guests

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.client.event.rsvp.UserEventRsvpUnaddedActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.events.UserEventGuestLeadersListSubsClass
import com.pro.betaggn.network.events.UserEventGuestPWListSubsClass
import com.pro.betaggn.network.events.UserEventGuestSearchLeadersListSubsClass
import com.pro.betaggn.network.events.UserEventGuestSearchPWListSubsClass
import com.pro.betaggn.network.events.UserEventGuestSearchSupportersListSubsClass
import com.pro.betaggn.network.events.UserEventGuestSupportersListSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_user_event_guest_unadded.*

import org.jetbrains.anko.find

class UserEventGuestUnaddedActivity : AppCompatActivity() {
    /**
     * Read from the "skip" extra; when true the gl_skip button is made visible, otherwise it keeps
     * its layout visibility.
     */
    var skip:Boolean = false
    /**
     * Passed unchanged to every adapter built below; it is read from the "update" extra and
     * defaults to false.
     */
    var update:Boolean = false
    var eventid = ""
    private val disposables = CompositeDisposable()
    /**
     * Kept as the raw string from the "position" extra and handed to each adapter as is.
     */
    var position = "0"
    /**
     * The stored mobile number is read at first use, once the activity has its context.
     */
    val SharedPrefs = SharedPrefs(this)
    val mobileno by lazy { SharedPrefs.getmobile() }
    /**
     * Looked up once per activity instance by mobile number; its uniqueid is sent with every
     * request here and its imageId fills the toolbar avatar.
     */
    val user_data by lazy { RealmController.getInstance().getUserData(mobileno) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_event_guest_unadded)

        // The fields are non-null String, so the caller must supply both the "eventid" and
        // "position" extras; a missing one fails on assignment.
        eventid = intent.getStringExtra("eventid")
        update = intent.getBooleanExtra("update",false)
        position = intent.getStringExtra("position")
        skip = intent.getBooleanExtra("skip", false)
        // One shared fade from full to half opacity, replayed as tap feedback on whichever tab is
        // pressed.
        val buttonClick = AlphaAnimation(1f, 0.5f)

        Picasso.with(this@UserEventGuestUnaddedActivity).load(user_data.imageId).into(tool_bar.find<CircleImageView>(R.id.user_image))

        if(skip) {
            find<Button>(R.id.gl_skip).visibility = View.VISIBLE
        }

        // Initial colouring marks leaders as selected (orange, others black), matching the
        // starting value of category.
        find<TextView>(R.id.gl_leaders).setTextColor(Color.parseColor("#FF9800"))
        find<TextView>(R.id.gl_supporters).setTextColor(Color.parseColor("#000000"))
        find<TextView>(R.id.gl_pw).setTextColor(Color.parseColor("#000000"))
        // The layout manager is set once here; the handlers below only replace the adapter.
        find<RecyclerView>(R.id.rv_guest_list).layoutManager = LinearLayoutManager(this@UserEventGuestUnaddedActivity)

        // Selected tab, decides which list the search button queries
        var category = "leaders"

        Log.d("eventid inside", eventid)

        // Handles plain leaders list results; observeOn moves delivery to the main thread because
        // the handler touches views.
        disposables.add(RxBus.listen(UserEventGuestLeadersListSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list

                    Log.d("eventid setl", eventid)

                    // A new adapter is built for every event, so the rows on screen come from
                    // whichever event arrived last, whatever tab is highlighted.
                    find<RecyclerView>(R.id.rv_guest_list).adapter = UserGuestLeaderAdapter(list, eventid, update, position)
                    find<RecyclerView>(R.id.rv_guest_list).setNestedScrollingEnabled(false)
                    (find<RecyclerView>(R.id.rv_guest_list).adapter as UserGuestLeaderAdapter).notifyDataSetChanged()
                })

        // Same flow as the leaders handler, but for supporters results.
        disposables.add(RxBus.listen(UserEventGuestSupportersListSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list

                    Log.d("eventid sets", eventid)


                    find<RecyclerView>(R.id.rv_guest_list).adapter = UserGuestSupportersAdapter(list, eventid, update, position)
                    find<RecyclerView>(R.id.rv_guest_list).setNestedScrollingEnabled(false)
                    (find<RecyclerView>(R.id.rv_guest_list).adapter as UserGuestSupportersAdapter).notifyDataSetChanged()
                })

        // Same flow again for pw results.
        disposables.add(RxBus.listen(UserEventGuestPWListSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    val list = it.list

                    Log.d("eventid setpw", eventid)

                    find<RecyclerView>(R.id.rv_guest_list).adapter = UserGuestPWAdapter(list, eventid, update, position)
                    find<RecyclerView>(R.id.rv_guest_list).setNestedScrollingEnabled(false)
                    (find<RecyclerView>(R.id.rv_guest_list).adapter as UserGuestPWAdapter).notifyDataSetChanged()
                })

        // Search results reuse the plain list's adapter class, so search and browse rows are built
        // by the same UserGuestLeaderAdapter.
        disposables.add(RxBus.listen(UserEventGuestSearchLeadersListSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list

                    Log.d("eventid setsl", eventid)

                    find<RecyclerView>(R.id.rv_guest_list).adapter = UserGuestLeaderAdapter(list, eventid, update, position)
                    find<RecyclerView>(R.id.rv_guest_list).setNestedScrollingEnabled(false)
                    (find<RecyclerView>(R.id.rv_guest_list).adapter as UserGuestLeaderAdapter).notifyDataSetChanged()
                })

        // Supporters search results, shown through the same adapter class as the plain supporters
        // list.
        disposables.add(RxBus.listen(UserEventGuestSearchSupportersListSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    val list = it.list

                    Log.d("eventid setss", eventid)

                    find<RecyclerView>(R.id.rv_guest_list).adapter = UserGuestSupportersAdapter(list, eventid, update, position)
                    find<RecyclerView>(R.id.rv_guest_list).setNestedScrollingEnabled(false)
                    (find<RecyclerView>(R.id.rv_guest_list).adapter as UserGuestSupportersAdapter).notifyDataSetChanged()
                })

        // Pw search results, shown through UserGuestPWAdapter like the plain pw list.
        disposables.add(RxBus.listen(UserEventGuestSearchPWListSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    val list = it.list

                    Log.d("eventid setsp", eventid)

                    find<RecyclerView>(R.id.rv_guest_list).adapter = UserGuestPWAdapter(list, eventid, update, position)
                    find<RecyclerView>(R.id.rv_guest_list).setNestedScrollingEnabled(false)
                    (find<RecyclerView>(R.id.rv_guest_list).adapter as UserGuestPWAdapter).notifyDataSetChanged()
                })

        // Each tab tap recolours the three tabs, records the category and requests that tab's full
        // list; the rows change only when the matching event comes back.
        find<TextView>(R.id.gl_leaders).setOnClickListener {
            find<TextView>(R.id.gl_leaders).startAnimation(buttonClick)
            find<TextView>(R.id.gl_leaders).setTextColor(Color.parseColor("#FF9800"))
            find<TextView>(R.id.gl_supporters).setTextColor(Color.parseColor("#000000"))
            find<TextView>(R.id.gl_pw).setTextColor(Color.parseColor("#000000"))

            // Must be updated here so a later search tap queries this tab's list and not the
            // previous one.
            category = "leaders"
            ApiCallFunctions().user_guest_leaders_list(user_data.uniqueid)
        }

        find<TextView>(R.id.gl_supporters).setOnClickListener {
            find<TextView>(R.id.gl_supporters).startAnimation(buttonClick)
            find<TextView>(R.id.gl_supporters).setTextColor(Color.parseColor("#FF9800"))
            find<TextView>(R.id.gl_leaders).setTextColor(Color.parseColor("#000000"))
            find<TextView>(R.id.gl_pw).setTextColor(Color.parseColor("#000000"))

            category = "supporters"
            ApiCallFunctions().user_guest_supporters_list(user_data.uniqueid)
        }

        find<TextView>(R.id.gl_pw).setOnClickListener {
            find<TextView>(R.id.gl_pw).startAnimation(buttonClick)
            find<TextView>(R.id.gl_pw).setTextColor(Color.parseColor("#FF9800"))
            find<TextView>(R.id.gl_leaders).setTextColor(Color.parseColor("#000000"))
            find<TextView>(R.id.gl_supporters).setTextColor(Color.parseColor("#000000"))

            category = "pw"
            ApiCallFunctions().user_guest_pw_list(user_data.uniqueid)
        }

        // Sends a search for the text in search_text against the selected tab; for example after
        // tapping supporters, the supporters search request is sent with that name.
        find<Button>(R.id.search_candidate).setOnClickListener {
            val name = string(find<EditText>(R.id.search_text))

            // category only ever holds "leaders", "supporters" or "pw", so exactly one branch runs
            // per tap.
            if (category.contentEquals("leaders")) {
                ApiCallFunctions().user_guest_search_leaders_list(user_data.uniqueid, name)
            } else if (category.contentEquals("supporters")) {
                ApiCallFunctions().user_guest_search_supporters_list(user_data.uniqueid, name)
            } else if (category.contentEquals("pw")) {
                ApiCallFunctions().user_guest_search_pw_list(user_data.uniqueid, name)
            }
        }

        // Requests the RSVP leaders list, then opens the RSVP screen for the same event with skip
        // set to true.
        find<Button>(R.id.gl_skip).setOnClickListener {
            ApiCallFunctions().user_rsvp_leaders_list(user_data.uniqueid)

            val intent = Intent(this@UserEventGuestUnaddedActivity, UserEventRsvpUnaddedActivity::class.java)
            intent.putExtra("eventid", eventid)
            intent.putExtra("skip",true)
            startActivity(intent)
            // Finishing removes this screen from the back stack, so backing out of the RSVP screen
            // does not return here.
            finish()
        }
    }

    /**
     * The guest list request for this event is sent before super.onBackPressed, which closes the
     * screen.
     */
    override fun onBackPressed() {
        ApiCallFunctions().user_guest_list(user_data.uniqueid, eventid)
        super.onBackPressed()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
