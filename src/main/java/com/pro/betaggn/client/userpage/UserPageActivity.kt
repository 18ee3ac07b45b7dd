/*
 * Builds a user profile screen. It starts the followed-list request and puts the local user's
 * picture, looked up from Realm by the stored mobile number, into the toolbar. It then handles
 * five RxBus event types on the main thread. Profile events fill the header and set usercode,
 * followed-list events replace followeddata, and timeline events build the RecyclerView adapter
 * from both lists; leaders events replace leadersdata and matmates events fill u_rv. Two toggle
 * buttons show either an action menu or an info menu. The action menu shows the user's leaders or
 * matmates in u_rv, or opens the photo or video screens with usercode, which is still empty until
 * a profile event has arrived.
 */
package com.pro.betaggn.client.userpage

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.UIutils
import com.pro.betaggn.client.userpage.useractivities.UserPagePhotosActivity
import com.pro.betaggn.client.userpage.useractivities.UserPageVideoActivity
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.timeline.HomepageFollowedList
import com.pro.betaggn.network.timeline.HomepageFollowedSubsClass
import com.pro.betaggn.network.timeline.TimelineSubs
import com.pro.betaggn.network.timeline.TimelineUserClass
import com.pro.betaggn.network.userpage.MyLeadersList
import com.pro.betaggn.network.userpage.MyLeadersSubsClass
import com.pro.betaggn.network.userpage.MyMatmatesSubsClass
import com.pro.betaggn.network.userpage.UserPageMainSubs
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_user_page.*

class UserPageActivity : AppCompatActivity() {


    // Written by the followed-list subscriber and read when the timeline adapter is built; stays
    // empty if no such event has come by then.
    var followeddata: List<HomepageFollowedList> = emptyList()

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_page)

        ApiCallFunctions().homepage_followed_api_call()

        // Click counters for the two toggles: an even value means the next press opens that menu,
        // an odd value means it hides both menus.
        var morecount = 0
        var infocount = 0
        val morelist = arrayListOf("Leaders", "Matmates", "Photos", "Videos")
        val infolist = arrayListOf("About", "Personal", "Electoral")
        var timelinedata: List<TimelineUserClass> = emptyList()
        var leadersdata: List<MyLeadersList> = emptyList()
        val context = this
        // Filled by the first profile event; before that, the photo and video requests receive
        // this empty code.
        var usercode: String = ""
        var name: String = ""

        val s = SharedPrefs(this).getmobile()

        val userData = RealmController.getInstance().getUserData(s)
        Picasso.with(context).load(userData.imageId).into(tool_bar.findViewById(R.id.user_image) as CircleImageView)

        rv.layoutManager = LinearLayoutManager(this)
        u_rv.layoutManager = LinearLayoutManager(this)


        disposables.add(RxBus.listen(UserPageMainSubs::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the first entry of the event's list is used; an empty list makes this
                    // index throw.
                    val data = it.list[0]
                    u_name.text = data.name
                    name = data.name
                    usercode = data.user_unique_id
                    Picasso.with(context).load(data.cover_profile_image).into(u_cover)
                    Picasso.with(context).load(data.users_imageId).into(u_image)
                    // With an empty abbreviation only the party name is shown; otherwise the text
                    // reads "Name (ABB)".
                    if (data.user_prty_abbr.contentEquals("")) {
                        u_party.text = data.user_prty_name
                    } else {
                        u_party.text = data.user_prty_name + " (" + data.user_prty_abbr + ")"
                    }
                }))


        disposables.add(RxBus.listen(HomepageFollowedSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    followeddata = it.list
                }))


        disposables.add(RxBus.listen(MyLeadersSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    leadersdata = it.list
                }))


        disposables.add(RxBus.listen(MyMatmatesSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    u_rv.adapter = UserMatmatesAdapter(it.list)
                }))


        disposables.add(RxBus.listen(TimelineSubs::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    timelinedata = it.list

                    // Count handed to UserTimelineAdapter. 1 becomes 2, 5–8 gain 2, 9–12 gain 3,
                    // 13–16 gain 4 and 17 or more gain 5, so 10 becomes 13. Other sizes, such as 0
                    // or 3, pass through unchanged.
                    var size = timelinedata.size

                    when (size) {

                        1 -> {
                            size++
                        }
                        in 5..8 -> {
                            size += 2
                        }
                        in 9..12 -> {
                            size += 3
                        }
                        in 13..16 -> {
                            size += 4
                        }
                        else -> if (size >= 17) {
                            size += 5
                        }
                    }



                    Log.d("timelinedata", timelinedata.toString())
                    // Stops the pull-to-refresh spinner as soon as timeline data arrives, before
                    // the delayed adapter swap.
                    swipe_refresh_layout.isRefreshing = false
                    // The adapter is built 200 ms later. It takes whatever followeddata holds at
                    // that moment, so a followed-list event arriving shortly after the timeline is
                    // still included.
                    Handler(Looper.getMainLooper()).postDelayed({
                        rv.adapter = UserTimelineAdapter(timelinedata, followeddata, size)

                        rv.isNestedScrollingEnabled = false
                        (rv.adapter as UserTimelineAdapter).notifyDataSetChanged()
                    }, 200)

                }))



        u_more.setOnClickListener { view ->
            Log.d("count", morecount.toString())
            // An even count opens the action menu and hides the info menu; the count then turns
            // odd, so the next press hides both.
            if (morecount % 2 === 0) {
                morecount++
                Log.d("list", morelist.toString())
                u_morelist.visibility = View.VISIBLE
                u_infolist.visibility = View.GONE
                val adapter = ArrayAdapter<String>(this, R.layout.layout_listview, morelist)

                u_morelist.adapter = adapter
                UIutils.setListViewHeightBasedOnItems(u_morelist)


            } else {
                morecount++
                u_morelist.visibility = View.GONE
                u_infolist.visibility = View.GONE
            }

        }

        // Positions follow the order of morelist. Position 0 (Leaders) shows the leaders heard for
        // this user and position 1 (Matmates) asks for their matmates, both in u_rv. Position 2
        // (Photos) and position 3 (Videos) each start a request for usercode and then open their
        // screen.
        u_morelist.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                if (position == 0) {
                    u_rv.adapter = UserLeaderAdapter(leadersdata)

                } else if (position == 1) {
                    ApiCallFunctions().user_matmates_api_call(usercode)

                } else if (position == 2) {
                    Toast.makeText(this@UserPageActivity, "Loading Photos..", Toast.LENGTH_SHORT).show()
                    ApiCallFunctions().user_photos_api_call(usercode)
                    val intent = Intent(this@UserPageActivity, UserPagePhotosActivity::class.java)
                    startActivity(intent)

                } else if (position == 3) {
                    Toast.makeText(this@UserPageActivity, "Loading Videos..", Toast.LENGTH_SHORT).show()
                    ApiCallFunctions().user_videos_api_call(usercode)
                    val intent = Intent(this@UserPageActivity, UserPageVideoActivity::class.java)
                    startActivity(intent)
                }
            }

        }



        u_info.setOnClickListener { view ->
            Log.d("count", infocount.toString())
            // Mirrors the action toggle with its own counter: even opens the info menu and hides
            // the action menu, odd hides both.
            if (infocount % 2 === 0) {
                infocount++
                Log.d("list", infolist.toString())
                u_infolist.visibility = View.VISIBLE
                u_morelist.visibility = View.GONE
                val adapter = ArrayAdapter(this, R.layout.layout_listview, infolist)

                u_infolist.adapter = adapter
                UIutils.setListViewHeightBasedOnItems(u_infolist)


            } else {
                infocount++
                u_morelist.visibility = View.GONE
                u_infolist.visibility = View.GONE
            }

        }

    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
