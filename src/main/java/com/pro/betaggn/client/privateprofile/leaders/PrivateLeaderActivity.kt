/*
 * Shows the signed-in user's leader lists in three tabs (followed, following, deactive), with a
 * search box and an add button. The screen never builds lists itself: tab clicks and searches fire
 * PrivatePageApi requests, and the results come back as typed events on RxBus. Each event type has
 * its own subscriber, which swaps in a new LeaderAdapter and sets the heading. All subscriptions
 * are registered in onCreate before any click handler can send a request, so every response has a
 * listener. A local category variable links the tab last clicked to the search request that is
 * sent.
 */
package com.pro.betaggn.client.privateprofile.leaders

import android.annotation.SuppressLint
import android.content.Intent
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
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.DeactiveLeadersSubsClass
import com.pro.betaggn.network.privatepage.DeactiveSearchLeadersSubsClass
import com.pro.betaggn.network.privatepage.FollowedLeadersSubsClass
import com.pro.betaggn.network.privatepage.FollowedSearchLeadersSubsClass
import com.pro.betaggn.network.privatepage.FollowingLeadersSubsClass
import com.pro.betaggn.network.privatepage.FollowingSearchLeadersSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_private_leader.*
import kotlinx.android.synthetic.main.activity_private_leader.view.*

class PrivateLeaderActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()

    private operator fun CompositeDisposable.plusAssign(d: Disposable) {
        add(d)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private_leader)
        // One animation instance is shared by all three tab buttons; it fades alpha from 1 to 0.5
        // as click feedback.
        val buttonClick = AlphaAnimation(1f, 0.5f)

        // The user record is looked up in Realm by the mobile number stored in SharedPrefs, and
        // its imageId is loaded into the toolbar avatar.
        val mobile = SharedPrefs(this).getmobile()
        val user = RealmController.getInstance().getUserData(mobile)
        Picasso.with(this).load(user.imageId).into(tool_bar.user_image)

        rv_pleaders.layoutManager = LinearLayoutManager(this)
        // Starting state matches category "followed": the add button is visible and the followed
        // tab is highlighted while the others are black.
        pl_add.visibility = View.VISIBLE
        // Currently selected tab, used to pick the matching search request
        var category = "followed"
        pl_followed.setTextColor(Color.parseColor("#FF9800"))
        pl_following.setTextColor(Color.parseColor("#000000"))
        pl_deactive.setTextColor(Color.parseColor("#000000"))
        // Only status 101 whose message is exactly "LeadersEmpty" does anything here. It hides the
        // list and shows the empty view but leaves the heading as it was.
        disposables += RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread()).
                subscribe { scec ->
                    if (scec.status == 101){
                        if (scec.status_message.contentEquals("LeadersEmpty")) {
                            norecord.visibility = View.VISIBLE
                            rv_pleaders.visibility = View.GONE
                        }
                    }
                }
        // Each list event replaces the adapter with a new LeaderAdapter tagged with the tab name,
        // rather than updating the old one. The heading shows the server total, so totalLeaders 5
        // gives "Followed Leaders (5)". Setting norecord to GONE and the list to VISIBLE undoes
        // any earlier empty-state event.
        disposables += RxBus.listen(FollowedLeadersSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).
                subscribe {
                    val list = it.list
                    pl_heading.text = "Followed Leaders (${it.TotalLeaders})"

                    norecord.visibility = View.GONE
                    rv_pleaders.visibility = View.VISIBLE
                    rv_pleaders.adapter = LeaderAdapter(list,"followed")

                    rv_pleaders.isNestedScrollingEnabled =false
                    (rv_pleaders.adapter as LeaderAdapter).notifyDataSetChanged()
                }
        // Same handling as the followed event, but the adapter is tagged "following".
        disposables += RxBus.listen(FollowingLeadersSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).
                subscribe {
                    val list = it.list
                    norecord.visibility = View.GONE
                    rv_pleaders.visibility = View.VISIBLE
                    pl_heading.text = "Following Leaders (${it.TotalLeaders})"
                    rv_pleaders.adapter = LeaderAdapter(list,"following")
                    rv_pleaders.isNestedScrollingEnabled =false
                    (rv_pleaders.adapter as LeaderAdapter).notifyDataSetChanged()
                }
        disposables += RxBus.listen(DeactiveLeadersSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).
                subscribe {
                    val list = it.list
                    norecord.visibility = View.GONE
                    rv_pleaders.visibility = View.VISIBLE
                    pl_heading.text = "Deactive Leaders (${it.TotalLeaders})"
                    rv_pleaders.adapter = LeaderAdapter(list,"deactive")
                    rv_pleaders.isNestedScrollingEnabled =false
                    (rv_pleaders.adapter as LeaderAdapter).notifyDataSetChanged()
                }
        // Search results are drawn exactly like full lists with the same heading and tag, so the
        // screen does not mark a result as filtered.
        disposables += RxBus.listen(FollowedSearchLeadersSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).
                subscribe {
                    val list = it.list

                    norecord.visibility = View.GONE
                    rv_pleaders.visibility = View.VISIBLE
                    pl_heading.text = "Followed Leaders (${it.TotalLeaders})"

                    rv_pleaders.adapter = LeaderAdapter(list,"followed")
                    rv_pleaders.isNestedScrollingEnabled =false
                    (rv_pleaders.adapter as LeaderAdapter).notifyDataSetChanged()
                }
        disposables += RxBus.listen(FollowingSearchLeadersSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).
                subscribe {
                    val list = it.list
                    norecord.visibility = View.GONE
                    rv_pleaders.visibility = View.VISIBLE
                    pl_heading.text = "Following Leaders (${it.TotalLeaders})"

                    rv_pleaders.adapter = LeaderAdapter(list,"following")
                    rv_pleaders.isNestedScrollingEnabled =false
                    (rv_pleaders.adapter as LeaderAdapter).notifyDataSetChanged()
                }
        disposables += RxBus.listen(DeactiveSearchLeadersSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).
                subscribe {
                    val list = it.list
                    norecord.visibility = View.GONE
                    rv_pleaders.visibility = View.VISIBLE
                    pl_heading.text = "Deactive Leaders (${it.TotalLeaders})"
                    rv_pleaders.adapter = LeaderAdapter(list,"deactive")
                    rv_pleaders.isNestedScrollingEnabled =false
                    (rv_pleaders.adapter as LeaderAdapter).notifyDataSetChanged()
                }

        // Every tab click follows the same order: highlight this tab, reset the other two to
        // black, set category, then request that tab's full list. The add button is shown only on
        // the followed tab.
        pl_followed.setOnClickListener {
            pl_followed.startAnimation(buttonClick)

            pl_add.visibility = View.VISIBLE
            pl_followed.setTextColor(Color.parseColor("#FF9800"))
            pl_following.setTextColor(Color.parseColor("#000000"))
            pl_deactive.setTextColor(Color.parseColor("#000000"))

            // category must be set here so that a later search goes to the same tab whose list is
            // on screen.
            category = "followed"
            PrivatePageApi().private_followed_leaders()
        }

        pl_following.setOnClickListener {
            pl_following.startAnimation(buttonClick)

            pl_add.visibility = View.GONE
            pl_following.setTextColor(Color.parseColor("#FF9800"))
            pl_followed.setTextColor(Color.parseColor("#000000"))
            pl_deactive.setTextColor(Color.parseColor("#000000"))

            category = "following"
            PrivatePageApi().private_following_leaders()
        }
        pl_deactive.setOnClickListener {
            pl_deactive.startAnimation(buttonClick)

            pl_add.visibility = View.GONE
            pl_deactive.setTextColor(Color.parseColor("#FF9800"))
            pl_followed.setTextColor(Color.parseColor("#000000"))
            pl_following.setTextColor(Color.parseColor("#000000"))

            category = "deactive"
            PrivatePageApi().private_deactive_leaders()
        }

        // The search text is sent unchanged, even if it is empty. A category other than the three
        // known values sends no request, and the list stays as it is.
        search_candidate.setOnClickListener {
            val search = search_text.string()
            if(category.contentEquals("followed")){
                PrivatePageApi().private_followed_search_leaders(search)
            }else if (category.contentEquals("following")){
                PrivatePageApi().private_following_search_leaders(search)
            }else if(category.contentEquals("deactive")){
                PrivatePageApi().private_deactive_search_leaders(search)
            }
        }
        // The find request is fired before AllLeadersActivity is started. This screen stays on the
        // back stack beneath it, and its subscribers stay registered.
        pl_add.setOnClickListener {
            PrivatePageApi().private_find_followed_leaders()
            val go = Intent(this,AllLeadersActivity::class.java)
            startActivity(go)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
