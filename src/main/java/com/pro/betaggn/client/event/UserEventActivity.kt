/*
 * Shows the signed-in user's events as a list that is filled through RxBus. Each category button
 * (mine, others, popular, deactive, leaders) and each time filter (all, upcoming, previous) asks
 * ApiCallFunctions for a list, and a matching RxBus subscriber swaps a new UserEventListAdapter
 * into rv_events. Two local vars, category and type, are shared by all the click handlers, so a
 * time filter always reloads whichever category was picked last. A link in the launching intent,
 * or the search button, starts a search whose results come back on a separate event type. Every
 * subscription is kept in one CompositeDisposable that is cleared in onDestroy.
 */
package com.pro.betaggn.client.event

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.events.UserEventDeactivatedListSubsClass
import com.pro.betaggn.network.events.UserEventLeaderListSubsClass
import com.pro.betaggn.network.events.UserEventList
import com.pro.betaggn.network.events.UserEventListSubsClass
import com.pro.betaggn.network.events.UserEventMostPopularListSubsClass
import com.pro.betaggn.network.events.UserEventOtherListSubsClass
import com.pro.betaggn.network.events.UserEventSearchListSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_user_event.*

import java.util.Collections
import java.util.Comparator

class UserEventActivity : AppCompatActivity() {
    /**
     * Collects the seven RxBus subscriptions made in onCreate so that onDestroy can end them all
     * in one call.
     */
    private val disposables = CompositeDisposable()

    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_event)

        // One fade from full to half opacity, shared by every tab and filter button as click
        // feedback.
        val anim = AlphaAnimation(1f, 0.5f)

        // The stored mobile number is the key for the local user record, and that record's
        // uniqueid is sent with every API call on this screen.
        val mob = SharedPrefs(this).getmobile()
        val userData = RealmController.getInstance().getUserData(mob)
        Picasso.with(this).load(userData.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        rv_events.layoutManager = LinearLayoutManager(this)
        rv_events.visibility = View.VISIBLE
        // Shared mutable state that the click lambdas capture. Category buttons set both values,
        // and the all, upcoming and previous buttons change only type and reuse category to choose
        // which API call to repeat.
        var category: String = "leaders"
        var type: String = "upcoming"

        try {
            val uri = intent.data
            Log.d("uri dataa", uri.toString())
            var han = uri.toString()
            // Removes the fixed link prefix so that only the trailing path remains, and that
            // remainder becomes the search query. With no link, uri is null and the toString
            // above throws, so nothing is searched.
            han = han.replace("http://events.example/event/", "")
            Log.d("check data", han.toString())
            // Any results come back through the search-list subscriber below, which is registered
            // after this call is made.
            ApiCallFunctions().user_seach_events(userData.uniqueid, han)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Sets the opening highlight to match the default state: leaders among the categories and
        // all among the time filters, with orange for the selected item and black for the rest.
        e_leaders.setTextColor(Color.parseColor("#FF9800"))
        e_all.setTextColor(Color.parseColor("#000000"))
        e_others.setTextColor(Color.parseColor("#000000"))
        e_mp.setTextColor(Color.parseColor("#000000"))
        e_deactive.setTextColor(Color.parseColor("#000000"))

        e_all_new.setTextColor(Color.parseColor("#FF9800"))
        e_upcoming.setTextColor(Color.parseColor("#000000"))
        e_previous.setTextColor(Color.parseColor("#000000"))

        // Only status 101 with the message EventEmpty is acted on here: the empty-state view
        // replaces the list. All other statuses are ignored. Each later tab or filter click hides
        // norecord and shows rv_events again.
        disposables.add(RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { scec ->

            if (scec.status == 101) {

                if (scec.status_message.contentEquals("EventEmpty")) {

                    Log.d("empty event catch","yes")

                    norecord.visibility = View.VISIBLE
                    rv_events.visibility = View.GONE
                }
            }

        })


        // Each list event gets a fresh adapter instead of updating the old one, so whatever was
        // shown before, from any category or from a search, is fully replaced.
        disposables.add(RxBus.listen(UserEventListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { uelsc ->

            var list: List<UserEventList> = uelsc.list

            rv_events.adapter = UserEventListAdapter(list)
            rv_events.setNestedScrollingEnabled(false)
            (rv_events.adapter as UserEventListAdapter).notifyDataSetChanged()
        })

        // Same handling as the plain list subscriber, for the leaders result type.
        disposables.add(RxBus.listen(UserEventLeaderListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { uellsc ->

            var list: List<UserEventList> = uellsc.list

            rv_events.adapter = UserEventListAdapter(list)
            rv_events.setNestedScrollingEnabled(false)
            (rv_events.adapter as UserEventListAdapter).notifyDataSetChanged()
        })

        // Same handling, for the others result type.
        disposables.add(RxBus.listen(UserEventOtherListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { ueolsc ->

            var list: List<UserEventList> = ueolsc.list

            rv_events.adapter = UserEventListAdapter(list)
            rv_events.setNestedScrollingEnabled(false)
            (rv_events.adapter as UserEventListAdapter).notifyDataSetChanged()
        })

        // Same handling, for the deactivated result type.
        disposables.add(RxBus.listen(UserEventDeactivatedListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { uedlsc ->

            var list: List<UserEventList> = uedlsc.list

            rv_events.adapter = UserEventListAdapter(list)
            rv_events.setNestedScrollingEnabled(false)
            (rv_events.adapter as UserEventListAdapter).notifyDataSetChanged()
        })


        // The only subscriber that reorders its data. The list is sorted in place before being
        // handed to the adapter, so the adapter shows it highest count first.
        disposables.add(RxBus.listen(UserEventMostPopularListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { uemplsc ->

            var list: List<UserEventList> = uemplsc.list
            sortlist(list)

            rv_events.adapter = UserEventListAdapter(list)
            rv_events.setNestedScrollingEnabled(false)
            (rv_events.adapter as UserEventListAdapter).notifyDataSetChanged()
        })

        //search results
        disposables.add(RxBus.listen(UserEventSearchListSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { ueslsc ->
            var list: List<UserEventList> = ueslsc.list

            // An empty result shows a toast but still installs an empty adapter, so the list is
            // cleared. The norecord view is not shown in this case.
            if (list.isEmpty()) {
                Toast.makeText(this, "No Results Found", Toast.LENGTH_SHORT).show()
            }
            rv_events.adapter = UserEventListAdapter(list)
            rv_events.setNestedScrollingEnabled(false)
            (rv_events.adapter as UserEventListAdapter).notifyDataSetChanged()
        })

        // Searches with the text in search_text. All category labels are turned black, but
        // category and type are left unchanged, so a later all, upcoming or previous click reloads
        // the category that was picked before the search.
        search_candidate.setOnClickListener {
            var search_query = string(search_text)
            e_all.setTextColor(Color.parseColor("#000000"))
            e_deactive.setTextColor(Color.parseColor("#000000"))
            e_leaders.setTextColor(Color.parseColor("#000000"))
            e_others.setTextColor(Color.parseColor("#000000"))
            e_mp.setTextColor(Color.parseColor("#000000"))
            ApiCallFunctions().user_seach_events(userData.uniqueid, search_query)

        }



        //all_button
        e_all.setOnClickListener {

            // Each category button follows the same steps: animate, show the list and search bar,
            // hide the empty view, set category and reset type to all, highlight itself and the
            // all filter, then call its own endpoint.
            e_all.startAnimation(anim)
            rv_events.visibility = View.VISIBLE
            search_tab.visibility = View.VISIBLE
            norecord.visibility = View.GONE

            category = "mine"
            type = "all"

            e_all.setTextColor(Color.parseColor("#FF9800"))
            e_deactive.setTextColor(Color.parseColor("#000000"))
            e_leaders.setTextColor(Color.parseColor("#000000"))
            e_others.setTextColor(Color.parseColor("#000000"))
            e_mp.setTextColor(Color.parseColor("#000000"))

            e_all_new.setTextColor(Color.parseColor("#FF9800"))
            e_upcoming.setTextColor(Color.parseColor("#000000"))
            e_previous.setTextColor(Color.parseColor("#000000"))

            // The API receives both strings, so the values set just above decide what is fetched,
            // for example mine with all.
            ApiCallFunctions().user_all_events(userData.uniqueid, category, type)
        }

        //others button
        e_others.setOnClickListener {
            e_others.startAnimation(anim)
            rv_events.visibility = View.VISIBLE
            search_tab.visibility = View.VISIBLE
            norecord.visibility = View.GONE

            category = "others"
            type = "all"

            e_others.setTextColor(Color.parseColor("#FF9800"))
            e_deactive.setTextColor(Color.parseColor("#000000"))
            e_leaders.setTextColor(Color.parseColor("#000000"))
            e_all.setTextColor(Color.parseColor("#000000"))
            e_mp.setTextColor(Color.parseColor("#000000"))

            e_all_new.setTextColor(Color.parseColor("#FF9800"))
            e_upcoming.setTextColor(Color.parseColor("#000000"))
            e_previous.setTextColor(Color.parseColor("#000000"))
            // Asks for others with all; the reply arrives on the others-list subscriber.
            ApiCallFunctions().user_other_events(userData.uniqueid, category, type)
        }

        //most popular
        e_mp.setOnClickListener {
            e_mp.startAnimation(anim)
            rv_events.visibility = View.VISIBLE
            search_tab.visibility = View.VISIBLE
            norecord.visibility = View.GONE

            category = "popular"
            type = "all"

            e_mp.setTextColor(Color.parseColor("#FF9800"))
            e_deactive.setTextColor(Color.parseColor("#000000"))
            e_leaders.setTextColor(Color.parseColor("#000000"))
            e_all.setTextColor(Color.parseColor("#000000"))
            e_others.setTextColor(Color.parseColor("#000000"))

            e_all_new.setTextColor(Color.parseColor("#FF9800"))
            e_upcoming.setTextColor(Color.parseColor("#000000"))
            e_previous.setTextColor(Color.parseColor("#000000"))
            // Asks for popular with all; the reply is sorted by count in its subscriber before
            // display.
            ApiCallFunctions().user_mostpopular_events(userData.uniqueid, category, type)
        }

        //deactive events
        e_deactive.setOnClickListener {
            e_deactive.startAnimation(anim)
            rv_events.visibility = View.VISIBLE
            search_tab.visibility = View.VISIBLE
            norecord.visibility = View.GONE

            category = "deactive"
            type = "all"

            e_deactive.setTextColor(Color.parseColor("#FF9800"))
            e_all.setTextColor(Color.parseColor("#000000"))
            e_leaders.setTextColor(Color.parseColor("#000000"))
            e_others.setTextColor(Color.parseColor("#000000"))
            e_mp.setTextColor(Color.parseColor("#000000"))

            e_all_new.setTextColor(Color.parseColor("#FF9800"))
            e_upcoming.setTextColor(Color.parseColor("#000000"))
            e_previous.setTextColor(Color.parseColor("#000000"))
            // Asks for deactive with all; the reply arrives on the deactivated-list subscriber.
            ApiCallFunctions().user_deactivated_events(userData.uniqueid, category, type)
        }

        //leaders button
        e_leaders.setOnClickListener {
            e_leaders.startAnimation(anim)
            rv_events.visibility = View.VISIBLE
            search_tab.visibility = View.VISIBLE
            norecord.visibility = View.GONE

            category = "leaders"
            type = "all"

            e_leaders.setTextColor(Color.parseColor("#FF9800"))
            e_all.setTextColor(Color.parseColor("#000000"))
            e_deactive.setTextColor(Color.parseColor("#000000"))
            e_others.setTextColor(Color.parseColor("#000000"))
            e_mp.setTextColor(Color.parseColor("#000000"))

            e_all_new.setTextColor(Color.parseColor("#FF9800"))
            e_upcoming.setTextColor(Color.parseColor("#000000"))
            e_previous.setTextColor(Color.parseColor("#000000"))
            // Asks for leaders with all; this is the same category that is selected when the
            // screen opens.
            ApiCallFunctions().user_leaders_events(userData.uniqueid, category, type)
        }


        //checking for all button state
        e_all_new.setOnClickListener {
            // The time filters change only type and leave category alone. The label colours set
            // below touch only the three filter labels, so the category highlight stays.
            e_all_new.startAnimation(anim)
            rv_events.visibility = View.VISIBLE
            search_tab.visibility = View.VISIBLE
            norecord.visibility = View.GONE

            type = "all"

            e_all_new.setTextColor(Color.parseColor("#FF9800"))
            e_upcoming.setTextColor(Color.parseColor("#000000"))
            e_previous.setTextColor(Color.parseColor("#000000"))

            //refresh the list of the currently selected category
            if (category.equals("leaders")) {

                ApiCallFunctions().user_leaders_events(userData.uniqueid, category, type)
            }

            else if (category.equals("mine")) {

                ApiCallFunctions().user_all_events(userData.uniqueid, category, type)
            }

            else if (category.equals("others")) {

                ApiCallFunctions().user_other_events(userData.uniqueid, category, type)

            }

            else if (category.equals("popular")) {

                ApiCallFunctions().user_mostpopular_events(userData.uniqueid, category, type)
            }

            else if (category.equals("deactive")) {

                ApiCallFunctions().user_deactivated_events(userData.uniqueid, category, type)
            }

        }

        //checking for upcoming button state
        e_upcoming.setOnClickListener {
            e_upcoming.startAnimation(anim)
            rv_events.visibility = View.VISIBLE
            search_tab.visibility = View.VISIBLE
            norecord.visibility = View.GONE

            // Same flow as the all filter, with type upcoming. For example, after the others
            // button it sends others with upcoming.
            type = "upcoming"

            e_upcoming.setTextColor(Color.parseColor("#FF9800"))
            e_all_new.setTextColor(Color.parseColor("#000000"))
            e_previous.setTextColor(Color.parseColor("#000000"))

            //refresh the list of the currently selected category
            if (category.equals("leaders")) {

                ApiCallFunctions().user_leaders_events(userData.uniqueid, category, type)
            }

            else if (category.equals("mine")) {

                ApiCallFunctions().user_all_events(userData.uniqueid, category, type)
            }

            else if (category.equals("others")) {

                ApiCallFunctions().user_other_events(userData.uniqueid, category, type)

            }

            else if (category.equals("popular")) {

                ApiCallFunctions().user_mostpopular_events(userData.uniqueid, category, type)
            }

            else if (category.equals("deactive")) {

                ApiCallFunctions().user_deactivated_events(userData.uniqueid, category, type)
            }

        }

        //checking for previous button state
        e_previous.setOnClickListener {
            e_previous.startAnimation(anim)
            rv_events.visibility = View.VISIBLE
            search_tab.visibility = View.VISIBLE
            norecord.visibility = View.GONE

            // Same flow again, with type previous, sent together with the current category.
            type = "previous"

            e_previous.setTextColor(Color.parseColor("#FF9800"))
            e_all_new.setTextColor(Color.parseColor("#000000"))
            e_upcoming.setTextColor(Color.parseColor("#000000"))

            //refresh the list of the currently selected category
            if (category.equals("leaders")) {

                ApiCallFunctions().user_leaders_events(userData.uniqueid, category, type)
            }

            else if (category.equals("mine")) {

                ApiCallFunctions().user_all_events(userData.uniqueid, category, type)
            }

            else if (category.equals("others")) {

                ApiCallFunctions().user_other_events(userData.uniqueid, category, type)

            }

            else if (category.equals("popular")) {

                ApiCallFunctions().user_mostpopular_events(userData.uniqueid, category, type)
            }

            else if (category.equals("deactive")) {

                ApiCallFunctions().user_deactivated_events(userData.uniqueid, category, type)
            }

        }

        //create event button
        e_new.setOnClickListener {
            // state_api_call is made before opening UserCreateEvent, and its result is not used
            // here.
            HelperApiCalls().state_api_call()
            var intent = Intent(this, UserCreateEvent::class.java)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Disposes every RxBus subscription before the view is torn down, so no late event tries
        // to set an adapter or visibility on this activity's views.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Sorts the given list in place, descending by the number in count, so the most popular entry
     * comes first. For counts 7, 12 and 5 the order becomes 12, 7, 5. The list must be mutable.
     * Because the sort reorders the caller's own list, the most popular handler can pass that same
     * list straight to the adapter.
     */
    private fun sortlist(list: List<UserEventList>) {

        Collections.sort(list, object : Comparator<UserEventList> {
            override fun compare(p1: UserEventList?, p2: UserEventList?): Int {

                // Arguments are passed as p2 then p1 to get descending order. toIntOrNull gives
                // null for a count that is not a number, and compareValues ranks null below any
                // number, so such entries end up last: counts 3, x and 9 sort as 9, 3, x. A null
                // element in the list throws at the !! operator.
                return compareValues(p2!!.count.toIntOrNull(), p1!!.count.toIntOrNull())
            }

        })

    }


}
