/*
 * Shows the signed-in user's followed leaders in a list that is driven by RxBus events rather than
 * by return values. onCreate loads the user's avatar from Realm, then subscribes to three event
 * types. A status 101 event with the message "AllLeadersEmpty" swaps in the empty view. Either
 * list event replaces the adapter and shows the list. The search button only sends a request, and
 * its results arrive later through the search-list subscription.
 */
package com.pro.betaggn.client.privateprofile.leaders

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.PrivatePageApi
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.StatusCheckEventClass
import com.pro.betaggn.network.privatepage.FindLeaderSearchSubsClass
import com.pro.betaggn.network.privatepage.FindLeaderSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_all_leaders.*

class AllLeadersActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_leaders)
        val sharedPrefs = SharedPrefs(this)
        val mobile = sharedPrefs.getmobile()
        // The user record is looked up in Realm by the mobile number stored in SharedPrefs.
        val userObject = RealmController.getInstance().getUserData(mobile)
        Picasso.with(this).load(userObject.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))
        rv_allleaders.layoutManager = LinearLayoutManager(this)
        // Only status 101 with the exact message "AllLeadersEmpty" changes the view here; any
        // other status event is ignored, so the list keeps whatever it last showed.
        RxBus.listen(StatusCheckEventClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { t ->
            when {
                t.status == 101 -> when {
                    t.status_message.contentEquals("AllLeadersEmpty") -> {
                        norecord.visibility = View.VISIBLE
                        rv_allleaders.visibility = View.GONE
                    }
                }
            }
        }.also { disposables.add(it) }
        RxBus.listen(FindLeaderSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { t ->
            val list = t.list
            norecord.visibility = View.GONE
            rv_allleaders.visibility = View.VISIBLE
            // Each delivered list gets a fresh adapter instead of updating the old one, so every
            // event fully replaces the displayed rows.
            rv_allleaders.adapter = AllLeadersAdapter(list)
            rv_allleaders.isNestedScrollingEnabled = false
            (rv_allleaders.adapter as AllLeadersAdapter).notifyDataSetChanged()
        }.also { disposables.add(it) }
        // Search results are rendered exactly like the full list, so a search simply replaces the
        // rows.
        RxBus.listen(FindLeaderSearchSubsClass::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { t ->
            val list = t.list
            norecord.visibility = View.GONE
            rv_allleaders.visibility = View.VISIBLE
            rv_allleaders.adapter = AllLeadersAdapter(list)
            rv_allleaders.isNestedScrollingEnabled = false
            (rv_allleaders.adapter as AllLeadersAdapter).notifyDataSetChanged()
        }.also { disposables.add(it) }
        search_candidate.setOnClickListener {
            val name = string(search_text)
            // Nothing comes back from this call; the results reach the screen as a
            // FindLeaderSearchSubsClass event handled above.
            PrivatePageApi().private_search_find_followed_leader(name)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
