/*
 * Builds the app leader's home screen: a header, a timeline list and buttons that open related
 * screens. Screen content arrives over RxBus on the main thread. One event fills the header, one
 * stores the followed list and one builds the timeline adapter from the latest followed list. Each
 * navigation button starts its API request or requests first and then opens the matching activity.
 * The Realm user, looked up by the stored mobile number, supplies the avatar and the uniqueid used
 * in those requests.
 */
package com.pro.betaggn.client.appleaderpage

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.UIutils
import com.pro.betaggn.client.appleaderpage.joinme.JoinMeActivity
import com.pro.betaggn.client.appleaderpage.leader.LeaderActivity
import com.pro.betaggn.client.appleaderpage.partyworker.AppLeaderPartyWorker
import com.pro.betaggn.client.appleaderpage.photos.AppLeaderPhotoActivity
import com.pro.betaggn.client.appleaderpage.supporters.AppLeaderSupportersActivity
import com.pro.betaggn.client.appleaderpage.videos.AppLeaderVideoActivity
import com.pro.betaggn.client.userpage.UserTimelineAdapter
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.HelperApiCalls
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.timeline.HomepageFollowedList
import com.pro.betaggn.network.timeline.HomepageFollowedSubsClass
import com.pro.betaggn.network.timeline.LeaderHomepageMainSubs
import com.pro.betaggn.network.timeline.TimelineSubs
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_app_leader_page.*

class AppLeaderPageActivity : AppCompatActivity() {

    // Holds the list from the latest HomepageFollowedSubsClass event and is empty until one
    // arrives; the timeline adapter reads it only when it is built.
    var followeddata: List<HomepageFollowedList> = listOf()

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_leader_page)

        val context = this
        val user = RealmController.getInstance().getUserData(SharedPrefs(context).getmobile())


        disposables.add(RxBus.listen(LeaderHomepageMainSubs::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val ldata = it.list[0]
                    Picasso.with(this).load(ldata.leader_imageId).into(al_image)
                    Picasso.with(this).load(ldata.leader_coverimage).into(al_cover)

                    al_post.text = ldata.postion1
                    al_post2.text = ldata.postion2
                    // An empty party abbreviation shows the bare name; otherwise it is appended in
                    // brackets, for example "Name (ABC)".
                    if (ldata.leader_prty_abbr.contentEquals(""))
                        al_name.text = LeaderData().leader_only_name
                    else
                        al_name.text = LeaderData().leader_only_name + " (${ldata.leader_prty_abbr})"

                })

        disposables.add(RxBus.listen(HomepageFollowedSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    followeddata = it.list
                })

        disposables.add(RxBus.listen(TimelineSubs::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val data = it.list
                    // The !! throws if the event carries a null list.
                    val size: Int = data!!.size
                    // extra item count handed to the adapter, growing with the timeline size
                    val pcount: Int =
                            when {
                                // Traced through the branches: 1 gives 2, 3 gives 3, 6 gives 8, 10
                                // gives 13, 17 gives 22 and 20 gives 25.
                                size == 1 -> size + 1
                                size in 5..8 -> size + 2
                                size in 9..12 -> size + 3
                                size in 13..16 -> size + 4
                                size >= 17 -> size + 5
                                else -> size
                            }

                    Log.d("timelinedata",data.toString())
                    val handler = Handler(Looper.getMainLooper())
                    // The adapter is created 200 ms after the timeline event, so it picks up a
                    // followed-list event that lands within that window.
                    handler.postDelayed({
                        rv.adapter = UserTimelineAdapter(data, followeddata,pcount)
                        rv.isNestedScrollingEnabled = false
                        (rv.adapter as UserTimelineAdapter).notifyDataSetChanged()
                    }, 200)

                })

        // The toolbar avatar shows the current user's image and works as a back button.
        Picasso.with(context).load(user.imageId)
                .into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        tool_bar.findViewById<CircleImageView>(R.id.user_image).setOnClickListener { onBackPressed() }

        rv.layoutManager = LinearLayoutManager(context)

        al_ask.setOnClickListener {
            val
                    intent = Intent(this, AskMeActivity::class.java)
            startActivity(intent)
        }

        al_ll_supporters.setOnClickListener {
            // The request starts before the screen opens; the Intent carries no data to the
            // destination.
            ApiCallFunctions().appleader_supporters_api(user.uniqueid)
            val intent = Intent(this, AppLeaderSupportersActivity::class.java)
            startActivity(intent)
        }

        al_ll_leader.setOnClickListener {
            ApiCallFunctions().appleader_followed_api(user.uniqueid)
            val intent = Intent(this, LeaderActivity::class.java)
            startActivity(intent)
        }

        al_ll_pw.setOnClickListener {
            // Both the party-worker and polling-booth requests are started before the screen
            // opens.
            ApiCallFunctions().appleader_partyworker_api()
            HelperApiCalls().polling_booth_api()
            val intent = Intent(this, AppLeaderPartyWorker::class.java)
            startActivity(intent)

        }


        al_connect.setOnClickListener {
            HelperApiCalls().connect_leader()
            val intent = Intent(this, ConnectActivity::class.java)
            startActivity(intent)

        }

        al_join.setOnClickListener {
            // Both existence checks for the user start first, and JoinMeActivity opens right after.
            HelperApiCalls().join_as_pw_exist(user.uniqueid)
            HelperApiCalls().join_as_v_exist(user.uniqueid)
            val intent = Intent(this, JoinMeActivity::class.java)
            startActivity(intent)

        }

        // The parity of this counter toggles the "more" list. Tap 1 (count 0) shows it, tap 2
        // (count 1) hides it, tap 3 shows it again.
        var count = 0
        val morelist = arrayListOf("Photos", "Videos")


        al_ll_more.setOnClickListener {
            Log.d("count", "$count")

            if (count % 2 == 0) {
                count += 1
                Log.d("list", "$morelist")

                al_morelist.visibility = View.VISIBLE

                // A fresh adapter is set every time the list is shown.
                val adapter = ArrayAdapter(this, R.layout.layout_listview, morelist)
                al_morelist.adapter = adapter

                // This runs after the adapter is set, so the height is measured from the current
                // items.
                UIutils.setListViewHeightBasedOnItems(al_morelist)
            } else {
                count += 1
                al_morelist.visibility = View.GONE


            }

        }

        // Positions follow the order of morelist: 0 is Photos and 1 is Videos; any other position
        // does nothing.
        al_morelist.setOnItemClickListener { _, _, position, _ ->
            if (position == 0) {
                ApiCallFunctions().app_leader_photos_api_call()
                val intent = Intent(this, AppLeaderPhotoActivity::class.java)
                startActivity(intent)
            } else if (position == 1) {
                ApiCallFunctions().app_leader_videos_api()

                val intent = Intent(this, AppLeaderVideoActivity::class.java)
                startActivity(intent)
            }
        }


    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
