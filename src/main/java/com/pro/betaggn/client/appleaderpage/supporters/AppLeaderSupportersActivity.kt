/*
 * Shows the supporters of the leader named by LeaderData, with the signed-in user's picture in the
 * toolbar. The user is found in Realm by the mobile number kept in SharedPrefs, and that user's
 * uniqueid goes to every adapter and search call. Two RxBus listeners, one for the full list and
 * one for search results, both replace the RecyclerView adapter on the main thread. The search
 * button only starts an API call and leaves the list to those listeners.
 */
package com.pro.betaggn.client.appleaderpage.supporters

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.widget.Toast

import com.pro.betaggn.LeaderData
import com.pro.betaggn.R
import com.pro.betaggn.RealmController
import com.pro.betaggn.helper.SharedPrefs
import com.pro.betaggn.network.ApiCallFunctions
import com.pro.betaggn.network.RxBus
import com.pro.betaggn.network.appleader.AppLeaderSupportersSeachSubsClass
import com.pro.betaggn.network.appleader.AppLeaderSupportersSubsClass
import com.pro.betaggn.string
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_app_leader_supporters.*

class AppLeaderSupportersActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_leader_supporters)
        val mobile = SharedPrefs(this).mobile
        val user_data = RealmController.getInstance().getUserData(mobile)
        Picasso.with(this).load(user_data.imageId).into(tool_bar.findViewById<CircleImageView>(R.id.user_image))

        als_heading.text = "Supporters of Shri ${LeaderData().leader_only_name}"

        // The layout manager is set up front so that any adapter attached later by a listener can
        // be laid out at once.
        rv_alsupporters.layoutManager = LinearLayoutManager(this)

        // Each event builds a new adapter around the event's list instead of changing the old one,
        // so the most recent event decides what is shown; observeOn moves the view updates to the
        // main thread.
        disposables.add(RxBus.listen(AppLeaderSupportersSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list
                    rv_alsupporters.adapter = AppLeaderSupportersAdapter(list, user_data.uniqueid)
                    rv_alsupporters.isNestedScrollingEnabled=false
                    (rv_alsupporters.adapter as AppLeaderSupportersAdapter).notifyDataSetChanged()
                })

        // Search results are handled exactly like the full list, so a later event of either kind
        // replaces the rows now on screen.
        disposables.add(RxBus.listen(AppLeaderSupportersSeachSubsClass::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = it.list
                    rv_alsupporters.adapter = AppLeaderSupportersAdapter(list, user_data.uniqueid)
                    rv_alsupporters.isNestedScrollingEnabled=false
                    (rv_alsupporters.adapter as AppLeaderSupportersAdapter).notifyDataSetChanged()
                })

        search_candidate.setOnClickListener {
            // The text is sent as typed, empty included; nothing here reads a result, the list
            // only changes when one of the listeners above fires.
            val text = search_text.string()
            Toast.makeText(this, "Searching.. ", Toast.LENGTH_SHORT).show()
            ApiCallFunctions().appleader_supporters_search_api(user_data.uniqueid, text)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
